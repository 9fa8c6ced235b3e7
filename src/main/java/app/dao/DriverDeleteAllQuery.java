/*
 * Supplies Room with a reusable, argument-free statement that removes every row from the driver
 * table.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DriverDeleteAllQuery extends SharedSQLiteStatement {
    public DriverDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM driver";
    }
}
