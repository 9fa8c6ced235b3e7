/*
 * Supplies a reusable statement that deletes unstamped trips and trips stamped before the first
 * bound value minus the second.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TripDeleteStaleQuery extends SharedSQLiteStatement {
    public TripDeleteStaleQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM trip where local_updated_at is null or local_updated_at < (? - ?)";
    }
}
