package app.dao;

import app.statement.q_2;
import app.statement.u_2;

public final class TruckTypeDeleteAllQuery extends u_2 {
   public TruckTypeDeleteAllQuery(q_2 database) {
      super(database);
   }

   @Override
   public String c() {
      // There is no WHERE clause, so this removes every truck_type row and binds no parameters.
      return "delete from truck_type";
   }
}
