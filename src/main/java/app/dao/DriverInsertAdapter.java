/*
 * Turns a Driver into one upsert row of the driver table. Room prepares the statement from
 * createQuery() and calls bind() once per entity, filling placeholders left to right in column
 * order. Nullable fields become SQL NULL, and booleans become integers.
 */
package app.dao;

import co.weldadex.mmdriver.commons.model.response.Driver;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a Driver to the 15 placeholders. Placeholder numbers follow the column list in createQuery(), so the
 * two must change together.
 */
public final class DriverInsertAdapter extends EntityInsertionAdapter {
   public DriverInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // OR REPLACE makes a row that clashes on a unique or primary key be deleted and rewritten,
      // so saving the same driver twice overwrites rather than fails.
      return "INSERT OR REPLACE INTO `driver` (`id`,`uuid`,`first_name`,`last_name`,`license_number`,`license_expiry_date`,`driver_type`,`driver_type_id`,`availability`,`username`,`system_id`,`hub_id`,`employment_start_date`,`employment_end_date`,`local_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object o) {
      // Any object other than a Driver makes this cast throw ClassCastException before anything is
      // bound.
      Driver entity = (Driver) o;
      statement.bindLong(1, entity.getId());
      // Each nullable field is checked first so NULL is bound explicitly instead of passing null
      // to bindString or bindLong.
      if (entity.getUuid() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.getUuid());
      }

      if (entity.getFirstName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.getFirstName());
      }

      if (entity.getLastName() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.getLastName());
      }

      if (entity.getLicenseNumber() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, entity.getLicenseNumber());
      }

      // Dates are stored as integer values, not text.
      if (entity.getLicenseExpiryDate() == null) {
         statement.bindNull(6);
      } else {
         statement.bindLong(6, entity.getLicenseExpiryDate());
      }

      if (entity.getDriverType() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, entity.getDriverType());
      }

      statement.bindLong(8, entity.getDriverTypeId());
      // SQLite has no boolean type, so availability is stored as 1 for true and 0 for false.
      statement.bindLong(9, entity.getAvailability() ? 1L : 0L);
      if (entity.getUsername() == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, entity.getUsername());
      }

      if (entity.getSystemId() == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, entity.getSystemId());
      }

      // Hub id and employment start date are always bound as integers and never NULL, unlike the
      // end date below.
      statement.bindLong(12, entity.getHubId());
      statement.bindLong(13, entity.getEmploymentStartDate());
      if (entity.getEmploymentEndDate() == null) {
         statement.bindNull(14);
      } else {
         statement.bindLong(14, entity.getEmploymentEndDate());
      }

      // Drivers saved with a null stamp are never removed by DriverDeleteStaleQuery, only by
      // DriverDeleteAllQuery.
      if (entity.getLocalUpdatedAt() == null) {
         statement.bindNull(15);
      } else {
         statement.bindLong(15, entity.getLocalUpdatedAt());
      }

   }
}
