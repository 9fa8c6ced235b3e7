/*
 * Empties the table behind SyncDao's delete-all query in a single transaction. The query object is
 * built once in the constructor and reused by each clear call, which must not run inside a
 * suspending transaction because its first step asserts against that.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * clear() takes the statement before the try, so the finally can always release it, even when
 * the delete throws.
 */
public final class SyncDao_Impl extends SyncDao {
    public final RoomDatabase __db;
    public final DriverDeleteAllQuery __preparedStmtOfDeleteAll;

    public SyncDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        new DriverInsertAdapter(__db);
        this.__preparedStmtOfDeleteAll = new DriverDeleteAllQuery(__db);
        new DriverDeleteStaleQuery(__db);
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        DriverDeleteAllQuery _stmt = this.__preparedStmtOfDeleteAll;
        SupportSQLiteStatement statement = _stmt.acquire();
        this.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Ending the transaction first means the statement is handed back only after the
            // commit or rollback is done.
            this.__db.endTransaction();
            _stmt.release(statement);
        }

    }
}
