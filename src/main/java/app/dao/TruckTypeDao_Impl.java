/*
 * Implements the truck-type data access on Room. The constructor builds the insert adapter and the
 * delete-all statement once, and they share the one database. insert writes through the adapter
 * and clear runs the shared delete, each inside its own transaction. getAll runs a raw SELECT and
 * maps each cursor row to a TruckTypeEntity.
 */
package app.dao;

import android.database.Cursor;

import co.weldadex.mmdriver.database.entity.TruckTypeEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class TruckTypeDao_Impl extends TruckTypeDao {
    public final RoomDatabase __db;
    public final TruckTypeInsertAdapter __insertionAdapterOfTruckTypeEntity;
    public final TruckTypeDeleteAllQuery __preparedStmtOfDeleteAll;

    public TruckTypeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTruckTypeEntity = new TruckTypeInsertAdapter(__db);
        this.__preparedStmtOfDeleteAll = new TruckTypeDeleteAllQuery(__db);
    }

    @Override
    public void insert(TruckTypeEntity truck) {
        // Room's guard against running this blocking call inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfTruckTypeEntity.insert(truck);
            // Without this mark, endTransaction rolls the insert back, including when the adapter
            // throws.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        TruckTypeDeleteAllQuery _stmt = this.__preparedStmtOfDeleteAll;
        // The statement is taken before the try so the finally can release it even if the delete
        // throws.
        SupportSQLiteStatement statement = _stmt.acquire();
        this.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returns the statement to the shared holder so later calls can reuse it.
            _stmt.release(statement);
        }

    }

    @Override
    public ArrayList<TruckTypeEntity> getAll() {
        String _sql = "SELECT * FROM truck_type";
        // The query has no placeholders, hence zero arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        // false and null ask Room not to copy the cursor and give no cancellation signal.
        Cursor cursor = DBUtil.query(db, _statement, false, null);

        try {
            // These lookups throw when a column is missing, so a schema mismatch fails before any
            // row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfTruckType = CursorUtil.getColumnIndexOrThrow(cursor, "truck_type");
            int _cursorIndexOfLocalUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "local_updated_at");
            ArrayList<TruckTypeEntity> _result = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                long _tmpId = cursor.getLong(_cursorIndexOfId);
                String _tmpTruckType;
                // Nullable columns are tested with isNull so NULL stays null rather than becoming
                // an empty or zero value.
                if (cursor.isNull(_cursorIndexOfTruckType)) {
                    _tmpTruckType = null;
                } else {
                    _tmpTruckType = cursor.getString(_cursorIndexOfTruckType);
                }

                Long _tmpLocalUpdatedAt;
                if (cursor.isNull(_cursorIndexOfLocalUpdatedAt)) {
                    _tmpLocalUpdatedAt = null;
                } else {
                    _tmpLocalUpdatedAt = cursor.getLong(_cursorIndexOfLocalUpdatedAt);
                }

                // An empty table yields an empty list, never null.
                _result.add(new TruckTypeEntity(_tmpId, _tmpTruckType, _tmpLocalUpdatedAt));
            }

            return _result;
        } finally {
            // Both the cursor and the pooled query are released even if reading a row throws.
            cursor.close();
            _statement.release();
        }

    }
}
