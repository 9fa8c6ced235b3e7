package app.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
abstract class SyncDao {
  /**
   * Deletes every row of dg_shipments, the table ShipmentDao uses.
   */
  @Query("DELETE FROM dg_shipments")
  abstract fun clear()
}
