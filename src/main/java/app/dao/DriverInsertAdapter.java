package app.dao;

import co.weldadex.mmdriver.commons.model.response.Driver;

import app.statement.e_2;
import app.statement.q_2;
import app.db.f_2;

/**
 * Binds a Driver to the 15 placeholders. Placeholder numbers follow the column list in c(), so the
 * two must change together.
 */
public final class DriverInsertAdapter extends e_2 {
   public DriverInsertAdapter(q_2 database) {
      super(database);
   }

   @Override
   public String c() {
      // A row that clashes on the primary key or a unique column is replaced, not rejected.
      return "INSERT OR REPLACE INTO `driver` (`id`,`uuid`,`first_name`,`last_name`,`license_number`,`license_expiry_date`,`driver_type`,`driver_type_id`,`availability`,`username`,`system_id`,`hub_id`,`employment_start_date`,`employment_end_date`,`local_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void e(f_2 statement, Object o) {
      Driver entity = (Driver) o;
      statement.S(1, entity.getId());
      // Nullable text and timestamp fields are bound as SQL NULL rather than as an empty string or
      // 0.
      if (entity.getUuid() == null) {
         statement.B(2);
      } else {
         statement.p(2, entity.getUuid());
      }

      if (entity.getFirstName() == null) {
         statement.B(3);
      } else {
         statement.p(3, entity.getFirstName());
      }

      if (entity.getLastName() == null) {
         statement.B(4);
      } else {
         statement.p(4, entity.getLastName());
      }

      if (entity.getLicenseNumber() == null) {
         statement.B(5);
      } else {
         statement.p(5, entity.getLicenseNumber());
      }

      if (entity.getLicenseExpiryDate() == null) {
         statement.B(6);
      } else {
         statement.S(6, entity.getLicenseExpiryDate());
      }

      if (entity.getDriverType() == null) {
         statement.B(7);
      } else {
         statement.p(7, entity.getDriverType());
      }

      statement.S(8, entity.getDriverTypeId());
      // Availability is stored as 1 for true and 0 for false.
      statement.S(9, entity.getAvailability() ? 1L : 0L);
      if (entity.getUsername() == null) {
         statement.B(10);
      } else {
         statement.p(10, entity.getUsername());
      }

      if (entity.getSystemId() == null) {
         statement.B(11);
      } else {
         statement.p(11, entity.getSystemId());
      }

      statement.S(12, entity.getHubId());
      statement.S(13, entity.getEmploymentStartDate());
      if (entity.getEmploymentEndDate() == null) {
         statement.B(14);
      } else {
         statement.S(14, entity.getEmploymentEndDate());
      }

      if (entity.getLocalUpdatedAt() == null) {
         statement.B(15);
      } else {
         statement.S(15, entity.getLocalUpdatedAt());
      }

   }
}
