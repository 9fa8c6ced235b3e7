/*
 * Turns a TripEntity into one upsert row of the trip table. Room prepares the statement from
 * createQuery() and calls bind() per entity. Most fields map straight to a column. The status enum
 * is stored as text, and the driver list is stored as a JSON string. One local variable carries
 * both converted values to their placeholders.
 */
package app.dao;

import co.weldadex.mmdriver.commons.enums.TripStatus;
import co.weldadex.mmdriver.commons.model.shared.TripDriver;
import co.weldadex.mmdriver.database.entity.TripEntity;

import com.google.gson.Gson;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Binds a TripEntity to the 17 placeholders. Placeholder numbers follow the column list in createQuery(), so
 * the two must change together.
 */
public final class TripInsertAdapter extends EntityInsertionAdapter {
   public TripInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // OR REPLACE overwrites an existing row that clashes on a unique or primary key instead of
      // failing the insert.
      return "INSERT OR REPLACE INTO `trip` (`id`,`origin_hub_id`,`origin_hub_name`,`origin_hub_system_id`,`destination_hub_id`,`destination_hub_name`,`destination_hub_system_id`,`movement_type`,`status`,`expected_departure_time`,`expected_arrival_time`,`actual_start_time`,`actual_end_time`,`completion_time`,`local_updated_at`,`drivers`,`password`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object o) {
      // Passing anything but a TripEntity throws ClassCastException here.
      TripEntity entity = (TripEntity) o;
      statement.bindLong(1, entity.getId());
      statement.bindLong(2, entity.getOriginHubId());
      if (entity.getOriginHubName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.getOriginHubName());
      }

      if (entity.getOriginHubSystemId() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.getOriginHubSystemId());
      }

      statement.bindLong(5, entity.getDestinationHubId());
      if (entity.getDestinationHubName() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.getDestinationHubName());
      }

      if (entity.getDestinationHubSystemId() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, entity.getDestinationHubSystemId());
      }

      if (entity.getMovementType() == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, entity.getMovementType());
      }

      // Status is stored as the text from toString(), so code reading the column back must parse
      // that same text. A null status becomes NULL.
      TripStatus status = entity.getStatus();
      String value;
      if (status != null) {
         value = status.toString();
      } else {
         value = null;
      }

      if (value == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, value);
      }

      // Expected departure and arrival times are always bound as integers and never NULL, while
      // the actual and completion times below may be NULL.
      statement.bindLong(10, entity.getExpectedDepartureTime());
      statement.bindLong(11, entity.getExpectedArrivalTime());
      if (entity.getActualStartTime() == null) {
         statement.bindNull(12);
      } else {
         statement.bindLong(12, entity.getActualStartTime());
      }

      if (entity.getActualEndTime() == null) {
         statement.bindNull(13);
      } else {
         statement.bindLong(13, entity.getActualEndTime());
      }

      if (entity.getCompletionTime() == null) {
         statement.bindNull(14);
      } else {
         statement.bindLong(14, entity.getCompletionTime());
      }

      // A null stamp here means TripDeleteStaleQuery removes the trip on its next run, whatever
      // the cutoff.
      if (entity.getLocalUpdatedAt() == null) {
         statement.bindNull(15);
      } else {
         statement.bindLong(15, entity.getLocalUpdatedAt());
      }

      // Drivers are stored as a JSON array
      List<TripDriver> drivers = entity.getDrivers();
      if (drivers != null) {
         // A fresh Gson is built for every bind. An empty list is stored as the text "[]", while a
         // null list is stored as NULL.
         value = (new Gson()).toJson(drivers);
      } else {
         value = null;
      }

      if (value == null) {
         statement.bindNull(16);
      } else {
         statement.bindString(16, value);
      }

      // The password is written as the plain string it holds.
      if (entity.getPassword() == null) {
         statement.bindNull(17);
      } else {
         statement.bindString(17, entity.getPassword());
      }

   }
}
