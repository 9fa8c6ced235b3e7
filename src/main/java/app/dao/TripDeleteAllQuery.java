/*
 * Supplies Room with a reusable, argument-free statement that removes every row from the trip
 * table.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TripDeleteAllQuery extends SharedSQLiteStatement {
    public TripDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM trip";
    }
}
