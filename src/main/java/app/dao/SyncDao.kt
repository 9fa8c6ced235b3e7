package app.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
abstract class SyncDao {
  /**
   * Deletes every row of driver.
   */
  @Query("DELETE FROM driver")
  abstract fun clear()
}
