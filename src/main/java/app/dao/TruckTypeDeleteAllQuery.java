/*
 * Supplies Room with a reusable, argument-free statement that removes every row from the
 * truck_type table.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TruckTypeDeleteAllQuery extends SharedSQLiteStatement {
   public TruckTypeDeleteAllQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "delete from truck_type";
   }
}
