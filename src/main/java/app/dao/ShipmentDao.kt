/*
 * Room DAO over dg_shipment that splits rows into three groups by whether transit_by and
 * received_by are null: transit_by set with received_by null, both set, and transit_by null.
 * Together the groups cover every row. Each group has one read and one delete using the same
 * filter, and deleteBefore and clear act on rows from any group.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.weldadex.mmdriver.database.entity.DgShipmentEntity

import java.util.ArrayList

@Dao
abstract class ShipmentDao {
  /**
   * Rows with transit_by set but received_by still null; deleteDriverShipments removes exactly
   * this set.
   */
  @Query("SELECT * FROM dg_shipment where transit_by is not null and received_by is null")
  abstract fun getAll(): ArrayList<DgShipmentEntity>

  /**
   * Rows with both columns set; deleteHistory uses the same filter.
   */
  @Query("SELECT * FROM dg_shipment where transit_by is not null and received_by is not null")
  abstract fun getPending(): ArrayList<DgShipmentEntity>

  /**
   * Rows with no transit_by, whatever received_by holds; purge deletes this same set.
   */
  @Query("SELECT * FROM dg_shipment where transit_by is null")
  abstract fun getFailed(): ArrayList<DgShipmentEntity>

  /**
   * REPLACE overwrites a row whose key already exists instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(shipment: DgShipmentEntity)

  /**
   * Removes rows whose local_updated_at is more than eight days (691200000 ms) before timestamp;
   * the implementation binds the window as a second parameter.
   */
  @Query("delete from dg_shipment where local_updated_at < (:timestamp - 691200000)")
  abstract fun deleteBefore(timestamp: Long)

  @Query("delete from dg_shipment where transit_by is not null and received_by is null")
  abstract fun deleteDriverShipments()

  @Query("delete from dg_shipment where transit_by is not null and received_by is not null")
  abstract fun deleteHistory()

  @Query("delete from dg_shipment where transit_by is null")
  abstract fun purge()

  @Query("delete from dg_shipment")
  abstract fun clear()
}
