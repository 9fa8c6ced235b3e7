package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.weldadex.mmdriver.database.entity.TripEntity

import java.util.ArrayList

@Dao
abstract class TripDao {
  /**
   * Newest trips come first.
   */
  @Query("SELECT * FROM trips ORDER BY started_at DESC")
  abstract fun getAll(): ArrayList<TripEntity>

  /**
   * Returns null when no trip has this id.
   */
  @Query("SELECT * FROM trips WHERE id = :id")
  abstract fun getById(id: Long): TripEntity?

  @Query("SELECT * FROM trips WHERE started_at BETWEEN :from AND :to ORDER BY started_at DESC")
  abstract fun getByDateRange(from: Long, to: Long): ArrayList<TripEntity>

  /**
   * REPLACE means inserting a trip whose key already exists overwrites the stored row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(trip: TripEntity)

  @Query("DELETE FROM trips")
  abstract fun clear()
}
