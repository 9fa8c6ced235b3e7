package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.weldadex.mmdriver.database.entity.DgShipmentEntity

import java.util.ArrayList

@Dao
abstract class ShipmentDao {
  @Query("SELECT * FROM dg_shipments ORDER BY started_at DESC")
  abstract fun getAll(): ArrayList<DgShipmentEntity>

  /**
   * The status values are constants inlined into the SQL at compile time, not bound parameters.
   */
  @Query("SELECT * FROM dg_shipments WHERE status IN (${Constants.PENDING}, ${Constants.PARTIAL_UPLOAD})")
  abstract fun getPending(): ArrayList<DgShipmentEntity>

  @Query("SELECT * FROM dg_shipments WHERE sync_status = ${Constants.SYNCHRONIZATION_FAILED}")
  abstract fun getFailed(): ArrayList<DgShipmentEntity>

  /**
   * REPLACE overwrites an existing row with the same key instead of failing on the conflict.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(shipment: DgShipmentEntity)

  @Query("DELETE FROM dg_shipments WHERE id = :id")
  abstract fun deleteById(id: Long)

  @Query("DELETE FROM dg_shipments")
  abstract fun deleteAll()

  @Query("DELETE FROM dg_shipments WHERE status IN (${Constants.COMPLETED}, ${Constants.AUTO_COMPLETED})")
  abstract fun deleteCompleted()

  /**
   * started_at is in milliseconds and strftime('%s') gives seconds, hence the * 1000. This removes
   * rows started more than 30 days before now.
   */
  @Query("DELETE FROM dg_shipments WHERE started_at < strftime('%s', 'now', '-30 days') * 1000")
  abstract fun purge()

  @Query("DELETE FROM dg_shipments")
  abstract fun clear()
}
