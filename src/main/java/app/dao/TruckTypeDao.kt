/*
 * Room DAO for truck_type: insert replaces rows on key conflict, all returns every row, and clear
 * empties the table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.weldadex.mmdriver.database.entity.TruckTypeEntity

import java.util.ArrayList

@Dao
abstract class TruckTypeDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(truckType: TruckTypeEntity)

  /**
   * As a property getter, each read of all runs the query again.
   */
  @get:Query("SELECT * FROM truck_type")
  abstract val all: ArrayList<TruckTypeEntity>

  @Query("delete from truck_type")
  abstract fun clear()
}
