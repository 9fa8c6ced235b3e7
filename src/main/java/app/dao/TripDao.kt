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
   * Only TRANSIT and ARRIVED trips; ARRIVED rows come first, each by departure time.
   */
  @Query("SELECT * FROM trip where status = 'TRANSIT' OR status = 'ARRIVED' ORDER by status, expected_departure_time asc")
  abstract fun getAll(): ArrayList<TripEntity>

  /**
   * Returns null when no trip has this id.
   */
  @Query("SELECT * FROM trip where id = :id")
  abstract fun getById(id: Long): TripEntity?

  /**
   * Only PENDING trips whose departure lies in [from, to].
   */
  @Query("SELECT * FROM trip where status = 'PENDING' and expected_departure_time >= :from and expected_departure_time <= :to ORDER by expected_departure_time asc")
  abstract fun getByDateRange(from: Long, to: Long): ArrayList<TripEntity>

  /**
   * REPLACE means inserting a trip whose key already exists overwrites the stored row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(trip: TripEntity)

  @Query("DELETE FROM trip")
  abstract fun clear()

  @Query("DELETE FROM trip")
  abstract fun deleteAll()
}
