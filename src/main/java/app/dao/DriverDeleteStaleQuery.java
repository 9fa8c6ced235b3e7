package app.dao;

import app.statement.q_2;
import app.statement.u_2;

public final class DriverDeleteStaleQuery extends u_2 {
   public DriverDeleteStaleQuery(q_2 database) {
      super(database);
   }

   @Override
   public String c() {
      // A NULL local_updated_at fails the comparison, so the row is kept. With 1000 and 300, rows
      // below 700 are deleted.
      return "DELETE FROM driver where local_updated_at < (? - ?)";
   }
}
