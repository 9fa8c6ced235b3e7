/*
 * Supplies a reusable statement deleting driver rows stamped before the first bound value minus
 * the second.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DriverDeleteStaleQuery extends SharedSQLiteStatement {
   public DriverDeleteStaleQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // A NULL local_updated_at never satisfies the comparison, so unstamped drivers survive this
      // delete.
      return "DELETE FROM driver where local_updated_at < (? - ?)";
   }
}
