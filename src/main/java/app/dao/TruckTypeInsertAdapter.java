package app.dao;

import co.weldadex.mmdriver.database.entity.TruckTypeEntity;

import app.statement.e_2;
import app.statement.q_2;
import app.db.f_2;

/**
 * Binds id, truck_type and local_updated_at to placeholders 1 to 3 in that order. A null text or
 * timestamp goes in as SQL NULL.
 */
public final class TruckTypeInsertAdapter extends e_2 {
   public TruckTypeInsertAdapter(q_2 database) {
      super(database);
   }

   @Override
   public String c() {
      return "INSERT OR REPLACE INTO `truck_type` (`id`,`truck_type`,`local_updated_at`) VALUES (?,?,?)";
   }

   @Override
   public void e(f_2 statement, Object o) {
      TruckTypeEntity entity = (TruckTypeEntity) o;
      statement.S(1, entity.getId());
      if (entity.getTruckType() == null) {
         statement.B(2);
      } else {
         statement.p(2, entity.getTruckType());
      }

      if (entity.getLocalUpdatedAt() == null) {
         statement.B(3);
      } else {
         statement.S(3, entity.getLocalUpdatedAt());
      }

   }
}
