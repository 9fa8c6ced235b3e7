/*
 * Turns a TruckTypeEntity into one upsert row of the truck_type table. Placeholders 1 to 3 follow
 * the column order in createQuery(), so the query and bind() must change together.
 */
package app.dao;

import co.weldadex.mmdriver.database.entity.TruckTypeEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TruckTypeInsertAdapter extends EntityInsertionAdapter {
   public TruckTypeInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `truck_type` (`id`,`truck_type`,`local_updated_at`) VALUES (?,?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object o) {
      // Any other object type throws ClassCastException here.
      TruckTypeEntity entity = (TruckTypeEntity) o;
      statement.bindLong(1, entity.getId());
      if (entity.getTruckType() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.getTruckType());
      }

      // A null stamp is stored as NULL, and getAll in the DAO reads it back as null.
      if (entity.getLocalUpdatedAt() == null) {
         statement.bindNull(3);
      } else {
         statement.bindLong(3, entity.getLocalUpdatedAt());
      }

   }
}
