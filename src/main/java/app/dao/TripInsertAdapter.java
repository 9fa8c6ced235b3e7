package app.dao;

import co.weldadex.mmdriver.commons.enums.TripStatus;
import co.weldadex.mmdriver.commons.model.shared.TripDriver;
import co.weldadex.mmdriver.database.entity.TripEntity;

import com.google.gson.Gson;

import app.statement.e_2;
import app.statement.q_2;
import app.db.f_2;

import java.util.List;

/**
 * Binds a TripEntity to the 17 placeholders. Placeholder numbers follow the column list in c(), so
 * the two must change together.
 */
public final class TripInsertAdapter extends e_2 {
   public TripInsertAdapter(q_2 database) {
      super(database);
   }

   @Override
   public String c() {
      // A clash on the primary key or a unique column replaces the whole existing row, so a
      // re-insert overwrites all 17 columns.
      return "INSERT OR REPLACE INTO `trip` (`id`,`origin_hub_id`,`origin_hub_name`,`origin_hub_system_id`,`destination_hub_id`,`destination_hub_name`,`destination_hub_system_id`,`movement_type`,`status`,`expected_departure_time`,`expected_arrival_time`,`actual_start_time`,`actual_end_time`,`completion_time`,`local_updated_at`,`drivers`,`password`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void e(f_2 statement, Object o) {
      TripEntity entity = (TripEntity) o;
      statement.S(1, entity.getId());
      statement.S(2, entity.getOriginHubId());
      if (entity.getOriginHubName() == null) {
         statement.B(3);
      } else {
         statement.p(3, entity.getOriginHubName());
      }

      if (entity.getOriginHubSystemId() == null) {
         statement.B(4);
      } else {
         statement.p(4, entity.getOriginHubSystemId());
      }

      statement.S(5, entity.getDestinationHubId());
      if (entity.getDestinationHubName() == null) {
         statement.B(6);
      } else {
         statement.p(6, entity.getDestinationHubName());
      }

      if (entity.getDestinationHubSystemId() == null) {
         statement.B(7);
      } else {
         statement.p(7, entity.getDestinationHubSystemId());
      }

      if (entity.getMovementType() == null) {
         statement.B(8);
      } else {
         statement.p(8, entity.getMovementType());
      }

      // Status is written with toString and read back with valueOf, so the two must agree. A
      // status whose toString differs from its name would read back as COMPLETED.
      TripStatus status = entity.getStatus();
      // value is reused for status and then drivers, and each branch assigns it before use.
      String value;
      if (status != null) {
         value = status.toString();
      } else {
         value = null;
      }

      if (value == null) {
         statement.B(9);
      } else {
         statement.p(9, value);
      }

      statement.S(10, entity.getExpectedDepartureTime());
      statement.S(11, entity.getExpectedArrivalTime());
      if (entity.getActualStartTime() == null) {
         statement.B(12);
      } else {
         statement.S(12, entity.getActualStartTime());
      }

      if (entity.getActualEndTime() == null) {
         statement.B(13);
      } else {
         statement.S(13, entity.getActualEndTime());
      }

      if (entity.getCompletionTime() == null) {
         statement.B(14);
      } else {
         statement.S(14, entity.getCompletionTime());
      }

      if (entity.getLocalUpdatedAt() == null) {
         statement.B(15);
      } else {
         statement.S(15, entity.getLocalUpdatedAt());
      }

      // Drivers are stored as a JSON array
      List<TripDriver> drivers = entity.getDrivers();
      // A null list is stored as NULL rather than as an empty JSON array, and it reads back as
      // null.
      if (drivers != null) {
         value = (new Gson()).f(drivers);
      } else {
         value = null;
      }

      if (value == null) {
         statement.B(16);
      } else {
         statement.p(16, value);
      }

      if (entity.getPassword() == null) {
         statement.B(17);
      } else {
         statement.p(17, entity.getPassword());
      }

   }
}
