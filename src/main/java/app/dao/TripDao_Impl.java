/*
 * Stores trips in a Room database and reads them back as TripEntity objects. insert and clear each
 * wrap one write in their own transaction, and deleteAll simply calls clear. getAll,
 * getByDateRange and getById each bind a SQL query, look up the 17 columns by name, map rows with
 * the same copied logic and close the cursor and query in a finally. That shared mapping turns
 * unparsable statuses into COMPLETED, keeps NULL optional columns as null and parses the drivers
 * JSON with Gson. Each method asserts first, directly or through clear, that it is not called
 * inside a suspending transaction.
 */
package app.dao;

import android.database.Cursor;

import co.weldadex.mmdriver.commons.enums.TripStatus;
import co.weldadex.mmdriver.commons.model.shared.TripDriver;
import co.weldadex.mmdriver.database.entity.TripEntity;

import com.google.gson.Gson;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import kotlin.collections.ArraysKt;
import java.util.List;

/**
 * Every read maps the same 17 columns into TripEntity in constructor order. The three mapping
 * blocks must be kept in step with each other.
 */
public final class TripDao_Impl extends TripDao {
    /**
     * The one database that every method here runs its queries and transactions against; the
     * insert adapter and the delete statement are bound to it in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Built once and reused, so each insert call goes through the same insertion object rather
     * than building a new one.
     */
    public final TripInsertAdapter __insertionAdapterOfTripEntity;
    /**
     * Shared by every clear call, which acquires it before the transaction and releases it
     * afterwards.
     */
    public final TripDeleteAllQuery __preparedStmtOfDeleteAll;

    public TripDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTripEntity = new TripInsertAdapter(__db);
        this.__preparedStmtOfDeleteAll = new TripDeleteAllQuery(__db);
        new TripDeleteStaleQuery(__db);
    }

    @Override
    public void insert(TripEntity trip) {
        // The assertion runs before the transaction opens, so if it throws, nothing has been
        // written and no transaction needs ending.
        this.__db.assertNotSuspendingTransaction();
        // beginTransaction sits outside the try: if it throws, no transaction exists and the
        // endTransaction in the finally must not run.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfTripEntity.insert(trip);
            // This is reached only when the insert did not throw. The finally below runs in both
            // cases.
            this.__db.setTransactionSuccessful();
        } finally {
            // Without the setTransactionSuccessful above, endTransaction rolls the insert back, so
            // a failed insert leaves the table as it was.
            this.__db.endTransaction();
        }

    }

    @Override
    public void clear() {
        // The check comes before acquire, so a failing assertion leaves the shared statement
        // untouched.
        this.__db.assertNotSuspendingTransaction();
        TripDeleteAllQuery _stmt = this.__preparedStmtOfDeleteAll;
        // The statement is taken before the try so the finally can release it even when the
        // delete throws.
        SupportSQLiteStatement statement = _stmt.acquire();
        this.__db.beginTransaction();

        try {
            // The count of deleted rows that executeUpdateDelete returns is dropped, so clear
            // gives callers no way to tell an empty table from a full one.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction, so the statement is handed back only once the
            // delete is committed or rolled back.
            _stmt.release(statement);
        }

    }

    @Override
    public void deleteAll() {
        // deleteAll has no logic of its own; it opens the same single transaction as clear, so a
        // change to clear changes both.
        clear();
    }

    @Override
    public ArrayList<TripEntity> getAll() {
        // This returns only TRANSIT and ARRIVED trips. Status sorts as text, so ARRIVED rows come
        // before TRANSIT rows, each ordered by departure time.
        String _sql = "SELECT * FROM trip where status = 'TRANSIT' OR status = 'ARRIVED' ORDER by status, expected_departure_time asc";
        // The query object has room for zero bound arguments, since this SQL has no placeholders;
        // the release in the finally hands it back, so it must not be used once getAll returns.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        // Passing false asks DBUtil not to copy the cursor, and null passes no cancellation
        // signal, so the read cannot be cancelled once it starts.
        Cursor cursor = DBUtil.query(db, _statement, false, null);

        // For rows (TRANSIT, 50), (ARRIVED, 90), (TRANSIT, 10) and a PENDING row, the list ends as
        // ARRIVED 90, TRANSIT 10, TRANSIT 50, and the PENDING row never reaches the cursor.
        ArrayList<TripEntity> _result;
        try {
            // Column positions are looked up by name once, before the loop, so row reads do not
            // depend on the column order of SELECT *.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfOriginHubId = CursorUtil.getColumnIndexOrThrow(cursor, "origin_hub_id");
            int _cursorIndexOfOriginHubName = CursorUtil.getColumnIndexOrThrow(cursor, "origin_hub_name");
            int _cursorIndexOfOriginHubSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "origin_hub_system_id");
            int _cursorIndexOfDestinationHubId = CursorUtil.getColumnIndexOrThrow(cursor, "destination_hub_id");
            int _cursorIndexOfDestinationHubName = CursorUtil.getColumnIndexOrThrow(cursor, "destination_hub_name");
            int _cursorIndexOfDestinationHubSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "destination_hub_system_id");
            int _cursorIndexOfMovementType = CursorUtil.getColumnIndexOrThrow(cursor, "movement_type");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int _cursorIndexOfExpectedDepartureTime = CursorUtil.getColumnIndexOrThrow(cursor, "expected_departure_time");
            int _cursorIndexOfExpectedArrivalTime = CursorUtil.getColumnIndexOrThrow(cursor, "expected_arrival_time");
            int _cursorIndexOfActualStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "actual_start_time");
            int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "actual_end_time");
            int _cursorIndexOfCompletionTime = CursorUtil.getColumnIndexOrThrow(cursor, "completion_time");
            int _cursorIndexOfLocalUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "local_updated_at");
            int _cursorIndexOfDrivers = CursorUtil.getColumnIndexOrThrow(cursor, "drivers");
            // If any of these 17 columns is absent, getColumnIndexOrThrow throws here before a row
            // is read, and the finally still closes the cursor.
            int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            // The list is sized to the row count up front, so it does not regrow while rows are
            // added.
            _result = new ArrayList<>(cursor.getCount());

            // The cursor starts before the first row, so moveToNext both advances it and ends the
            // loop; with no matching rows the body never runs and an empty list, not null, is
            // returned.
            while (cursor.moveToNext()) {
                // Id, hub ids and the two expected times are read with no null check, so those
                // columns are taken as always set.
                long _tmpId = cursor.getLong(_cursorIndexOfId);
                long _tmpOriginHubId = cursor.getLong(_cursorIndexOfOriginHubId);
                String _tmpOriginHubName = cursor.isNull(_cursorIndexOfOriginHubName) ? null : cursor.getString(_cursorIndexOfOriginHubName);
                String _tmpOriginHubSystemId = cursor.isNull(_cursorIndexOfOriginHubSystemId) ? null : cursor.getString(_cursorIndexOfOriginHubSystemId);
                long _tmpDestinationHubId = cursor.getLong(_cursorIndexOfDestinationHubId);
                String _tmpDestinationHubName = cursor.isNull(_cursorIndexOfDestinationHubName) ? null : cursor.getString(_cursorIndexOfDestinationHubName);
                String _tmpDestinationHubSystemId = cursor.isNull(_cursorIndexOfDestinationHubSystemId) ? null : cursor.getString(_cursorIndexOfDestinationHubSystemId);
                String _tmpMovementType = cursor.isNull(_cursorIndexOfMovementType) ? null : cursor.getString(_cursorIndexOfMovementType);
                String _tmpStatusValue = cursor.isNull(_cursorIndexOfStatus) ? null : cursor.getString(_cursorIndexOfStatus);
                // An empty or unknown status is read as COMPLETED
                TripStatus _tmpStatus;
                // Because the fallback is COMPLETED, an entity built from a bad status cannot be
                // told apart from one whose status really is COMPLETED.
                if (_tmpStatusValue == null || _tmpStatusValue.length() == 0) {
                    _tmpStatus = TripStatus.COMPLETED;
                } else {
                    try {
                        // valueOf is case-sensitive and must match the constant name exactly. For
                        // example, 'transit' in lowercase becomes COMPLETED.
                        _tmpStatus = TripStatus.valueOf(_tmpStatusValue);
                    } catch (Exception e) {
                        // valueOf throws IllegalArgumentException for a name it does not know;
                        // catching Exception turns that into COMPLETED instead of failing the
                        // whole read.
                        _tmpStatus = TripStatus.COMPLETED;
                    }
                }

                // Departure time is the value getAll sorts by within each status and
                // getByDateRange filters and sorts on, and it is read as a primitive long.
                long _tmpExpectedDepartureTime = cursor.getLong(_cursorIndexOfExpectedDepartureTime);
                long _tmpExpectedArrivalTime = cursor.getLong(_cursorIndexOfExpectedArrivalTime);
                // Actual, completion and local update times stay null when the column is NULL,
                // unlike the primitive expected times above.
                Long _tmpActualStartTime = cursor.isNull(_cursorIndexOfActualStartTime) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfActualStartTime));
                Long _tmpActualEndTime = cursor.isNull(_cursorIndexOfActualEndTime) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfActualEndTime));
                Long _tmpCompletionTime = cursor.isNull(_cursorIndexOfCompletionTime) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfCompletionTime));
                Long _tmpLocalUpdatedAt = cursor.isNull(_cursorIndexOfLocalUpdatedAt) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfLocalUpdatedAt));
                // The drivers column holds text, which is read as a plain string first and parsed
                // only below.
                String _tmpDriversJson = cursor.isNull(_cursorIndexOfDrivers) ? null : cursor.getString(_cursorIndexOfDrivers);
                // Drivers are stored as a JSON array
                List _tmpDrivers;
                // A NULL drivers column gives a null list, not an empty one, so callers must check
                // for null.
                if (_tmpDriversJson != null) {
                    // A new Gson is created for each row. Malformed JSON makes fromJson throw, and
                    // nothing here catches it, so one bad drivers value fails the whole getAll
                    // call after the finally closes the cursor.
                    Object _driverArray = new Gson().fromJson(_tmpDriversJson, TripDriver[].class);
                    // The array becomes a List in JSON order; '[]' gives an empty list, which
                    // differs from the null list that a NULL column gives.
                    _tmpDrivers = ArraysKt.toList((Object[]) _driverArray);
                } else {
                    _tmpDrivers = null;
                }

                // This is read as stored text, with NULL kept as null like the other optional
                // strings.
                String _tmpPassword = cursor.isNull(_cursorIndexOfPassword) ? null : cursor.getString(_cursorIndexOfPassword);
                // TripEntity takes these 17 values by position, so the argument order must match
                // its constructor. Swapping two values of the same type, such as the origin and
                // destination hub ids, would still compile but would put each value in the other's
                // field.
                _result.add(new TripEntity(_tmpId, _tmpOriginHubId, _tmpOriginHubName, _tmpOriginHubSystemId, _tmpDestinationHubId, _tmpDestinationHubName, _tmpDestinationHubSystemId, _tmpMovementType, _tmpStatus, _tmpExpectedDepartureTime, _tmpExpectedArrivalTime, _tmpActualStartTime, _tmpActualEndTime, _tmpCompletionTime, _tmpLocalUpdatedAt, _tmpDrivers, _tmpPassword));
            }
        } finally {
            // This runs even if mapping a row throws, so the cursor is always closed and release is
            // always called on the statement.
            cursor.close();
            // The query is released only after the cursor built from it is closed.
            _statement.release();
        }

        // _result is assigned inside the try, so reaching this line means every row was mapped
        // without throwing.
        return _result;
    }

    @Override
    public ArrayList<TripEntity> getByDateRange(long startTime, long endTime) {
        // This returns only PENDING trips whose departure lies between the bounds, with both ends
        // inclusive. For 100 to 200, departures at 100 and at 200 are both returned. If startTime
        // is greater than endTime, the list is empty.
        String _sql = "SELECT * FROM trip where status = 'PENDING' and expected_departure_time >= ? and expected_departure_time <= ? ORDER by expected_departure_time asc";
        // There are two bound arguments, one for each ? in the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Parameter indexes are 1-based and follow the placeholder order: start first, end second.
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        // Equal bounds are allowed: a range of 150 to 150 returns only trips departing at exactly
        // 150.
        Cursor cursor = DBUtil.query(db, _statement, false, null);

        ArrayList<TripEntity> _result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfOriginHubId = CursorUtil.getColumnIndexOrThrow(cursor, "origin_hub_id");
            int _cursorIndexOfOriginHubName = CursorUtil.getColumnIndexOrThrow(cursor, "origin_hub_name");
            int _cursorIndexOfOriginHubSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "origin_hub_system_id");
            int _cursorIndexOfDestinationHubId = CursorUtil.getColumnIndexOrThrow(cursor, "destination_hub_id");
            int _cursorIndexOfDestinationHubName = CursorUtil.getColumnIndexOrThrow(cursor, "destination_hub_name");
            int _cursorIndexOfDestinationHubSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "destination_hub_system_id");
            int _cursorIndexOfMovementType = CursorUtil.getColumnIndexOrThrow(cursor, "movement_type");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int _cursorIndexOfExpectedDepartureTime = CursorUtil.getColumnIndexOrThrow(cursor, "expected_departure_time");
            int _cursorIndexOfExpectedArrivalTime = CursorUtil.getColumnIndexOrThrow(cursor, "expected_arrival_time");
            int _cursorIndexOfActualStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "actual_start_time");
            int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "actual_end_time");
            int _cursorIndexOfCompletionTime = CursorUtil.getColumnIndexOrThrow(cursor, "completion_time");
            int _cursorIndexOfLocalUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "local_updated_at");
            int _cursorIndexOfDrivers = CursorUtil.getColumnIndexOrThrow(cursor, "drivers");
            int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            // Rows already come back in departure order, so the list keeps that order with the
            // earliest departure first.
            _result = new ArrayList<>(cursor.getCount());

            // This is the same row mapping as in getAll and getById, so a change to one must be
            // copied to the other two.
            while (cursor.moveToNext()) {
                long _tmpId = cursor.getLong(_cursorIndexOfId);
                long _tmpOriginHubId = cursor.getLong(_cursorIndexOfOriginHubId);
                String _tmpOriginHubName = cursor.isNull(_cursorIndexOfOriginHubName) ? null : cursor.getString(_cursorIndexOfOriginHubName);
                String _tmpOriginHubSystemId = cursor.isNull(_cursorIndexOfOriginHubSystemId) ? null : cursor.getString(_cursorIndexOfOriginHubSystemId);
                long _tmpDestinationHubId = cursor.getLong(_cursorIndexOfDestinationHubId);
                String _tmpDestinationHubName = cursor.isNull(_cursorIndexOfDestinationHubName) ? null : cursor.getString(_cursorIndexOfDestinationHubName);
                String _tmpDestinationHubSystemId = cursor.isNull(_cursorIndexOfDestinationHubSystemId) ? null : cursor.getString(_cursorIndexOfDestinationHubSystemId);
                String _tmpMovementType = cursor.isNull(_cursorIndexOfMovementType) ? null : cursor.getString(_cursorIndexOfMovementType);
                // Status is mapped for each row even though the query returns only PENDING rows; a
                // stored text that TripStatus cannot parse still comes back as COMPLETED.
                String _tmpStatusValue = cursor.isNull(_cursorIndexOfStatus) ? null : cursor.getString(_cursorIndexOfStatus);
                // An empty or unknown status is read as COMPLETED
                TripStatus _tmpStatus;
                if (_tmpStatusValue == null || _tmpStatusValue.length() == 0) {
                    _tmpStatus = TripStatus.COMPLETED;
                } else {
                    try {
                        _tmpStatus = TripStatus.valueOf(_tmpStatusValue);
                    } catch (Exception e) {
                        _tmpStatus = TripStatus.COMPLETED;
                    }
                }

                long _tmpExpectedDepartureTime = cursor.getLong(_cursorIndexOfExpectedDepartureTime);
                long _tmpExpectedArrivalTime = cursor.getLong(_cursorIndexOfExpectedArrivalTime);
                Long _tmpActualStartTime = cursor.isNull(_cursorIndexOfActualStartTime) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfActualStartTime));
                Long _tmpActualEndTime = cursor.isNull(_cursorIndexOfActualEndTime) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfActualEndTime));
                Long _tmpCompletionTime = cursor.isNull(_cursorIndexOfCompletionTime) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfCompletionTime));
                Long _tmpLocalUpdatedAt = cursor.isNull(_cursorIndexOfLocalUpdatedAt) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfLocalUpdatedAt));
                String _tmpDriversJson = cursor.isNull(_cursorIndexOfDrivers) ? null : cursor.getString(_cursorIndexOfDrivers);
                // Drivers are stored as a JSON array
                List _tmpDrivers;
                if (_tmpDriversJson != null) {
                    // As in getAll, each row is parsed with a fresh Gson; a malformed value throws
                    // and ends the whole range read.
                    Object _driverArray = new Gson().fromJson(_tmpDriversJson, TripDriver[].class);
                    _tmpDrivers = ArraysKt.toList((Object[]) _driverArray);
                } else {
                    _tmpDrivers = null;
                }

                String _tmpPassword = cursor.isNull(_cursorIndexOfPassword) ? null : cursor.getString(_cursorIndexOfPassword);
                _result.add(new TripEntity(_tmpId, _tmpOriginHubId, _tmpOriginHubName, _tmpOriginHubSystemId, _tmpDestinationHubId, _tmpDestinationHubName, _tmpDestinationHubSystemId, _tmpMovementType, _tmpStatus, _tmpExpectedDepartureTime, _tmpExpectedArrivalTime, _tmpActualStartTime, _tmpActualEndTime, _tmpCompletionTime, _tmpLocalUpdatedAt, _tmpDrivers, _tmpPassword));
            }
        } finally {
            // This runs even if mapping a row throws, so the cursor is always closed.
            cursor.close();
            // When no trip falls in the range, the loop never runs and the caller gets an empty
            // list.
            _statement.release();
        }

        return _result;
    }

    @Override
    public TripEntity getById(long id) {
        String _sql = "SELECT * FROM trip where id = ?";
        // There is one bound argument, for the single ? that takes the id.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        Cursor cursor = DBUtil.query(db, _statement, false, null);

        TripEntity _result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfOriginHubId = CursorUtil.getColumnIndexOrThrow(cursor, "origin_hub_id");
            int _cursorIndexOfOriginHubName = CursorUtil.getColumnIndexOrThrow(cursor, "origin_hub_name");
            int _cursorIndexOfOriginHubSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "origin_hub_system_id");
            int _cursorIndexOfDestinationHubId = CursorUtil.getColumnIndexOrThrow(cursor, "destination_hub_id");
            int _cursorIndexOfDestinationHubName = CursorUtil.getColumnIndexOrThrow(cursor, "destination_hub_name");
            int _cursorIndexOfDestinationHubSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "destination_hub_system_id");
            int _cursorIndexOfMovementType = CursorUtil.getColumnIndexOrThrow(cursor, "movement_type");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int _cursorIndexOfExpectedDepartureTime = CursorUtil.getColumnIndexOrThrow(cursor, "expected_departure_time");
            int _cursorIndexOfExpectedArrivalTime = CursorUtil.getColumnIndexOrThrow(cursor, "expected_arrival_time");
            int _cursorIndexOfActualStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "actual_start_time");
            int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "actual_end_time");
            int _cursorIndexOfCompletionTime = CursorUtil.getColumnIndexOrThrow(cursor, "completion_time");
            int _cursorIndexOfLocalUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "local_updated_at");
            int _cursorIndexOfDrivers = CursorUtil.getColumnIndexOrThrow(cursor, "drivers");
            int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            // _result is set before the row check, so a cursor with no rows leaves a definite null
            // to return.
            _result = null;
            // moveToFirst reads at most one row. With no match, _result stays null and getById
            // returns null.
            if (cursor.moveToFirst()) {
                // This is the same row mapping as in getAll and getByDateRange, so all three must
                // change together.
                long _tmpId = cursor.getLong(_cursorIndexOfId);
                long _tmpOriginHubId = cursor.getLong(_cursorIndexOfOriginHubId);
                String _tmpOriginHubName = cursor.isNull(_cursorIndexOfOriginHubName) ? null : cursor.getString(_cursorIndexOfOriginHubName);
                String _tmpOriginHubSystemId = cursor.isNull(_cursorIndexOfOriginHubSystemId) ? null : cursor.getString(_cursorIndexOfOriginHubSystemId);
                long _tmpDestinationHubId = cursor.getLong(_cursorIndexOfDestinationHubId);
                String _tmpDestinationHubName = cursor.isNull(_cursorIndexOfDestinationHubName) ? null : cursor.getString(_cursorIndexOfDestinationHubName);
                String _tmpDestinationHubSystemId = cursor.isNull(_cursorIndexOfDestinationHubSystemId) ? null : cursor.getString(_cursorIndexOfDestinationHubSystemId);
                String _tmpMovementType = cursor.isNull(_cursorIndexOfMovementType) ? null : cursor.getString(_cursorIndexOfMovementType);
                String _tmpStatusValue = cursor.isNull(_cursorIndexOfStatus) ? null : cursor.getString(_cursorIndexOfStatus);
                // An empty or unknown status is read as COMPLETED
                TripStatus _tmpStatus;
                if (_tmpStatusValue == null || _tmpStatusValue.length() == 0) {
                    _tmpStatus = TripStatus.COMPLETED;
                } else {
                    try {
                        _tmpStatus = TripStatus.valueOf(_tmpStatusValue);
                    } catch (Exception e) {
                        _tmpStatus = TripStatus.COMPLETED;
                    }
                }

                long _tmpExpectedDepartureTime = cursor.getLong(_cursorIndexOfExpectedDepartureTime);
                long _tmpExpectedArrivalTime = cursor.getLong(_cursorIndexOfExpectedArrivalTime);
                Long _tmpActualStartTime = cursor.isNull(_cursorIndexOfActualStartTime) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfActualStartTime));
                Long _tmpActualEndTime = cursor.isNull(_cursorIndexOfActualEndTime) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfActualEndTime));
                Long _tmpCompletionTime = cursor.isNull(_cursorIndexOfCompletionTime) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfCompletionTime));
                Long _tmpLocalUpdatedAt = cursor.isNull(_cursorIndexOfLocalUpdatedAt) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfLocalUpdatedAt));
                String _tmpDriversJson = cursor.isNull(_cursorIndexOfDrivers) ? null : cursor.getString(_cursorIndexOfDrivers);
                // Drivers are stored as a JSON array
                List _tmpDrivers;
                if (_tmpDriversJson != null) {
                    // Malformed drivers JSON throws here, so getById fails instead of returning
                    // null or a partly filled entity.
                    Object _driverArray = new Gson().fromJson(_tmpDriversJson, TripDriver[].class);
                    _tmpDrivers = ArraysKt.toList((Object[]) _driverArray);
                } else {
                    _tmpDrivers = null;
                }

                String _tmpPassword = cursor.isNull(_cursorIndexOfPassword) ? null : cursor.getString(_cursorIndexOfPassword);
                // Unlike the list reads, the entity goes straight into _result, and nothing after
                // this line reads the cursor.
                _result = new TripEntity(_tmpId, _tmpOriginHubId, _tmpOriginHubName, _tmpOriginHubSystemId, _tmpDestinationHubId, _tmpDestinationHubName, _tmpDestinationHubSystemId, _tmpMovementType, _tmpStatus, _tmpExpectedDepartureTime, _tmpExpectedArrivalTime, _tmpActualStartTime, _tmpActualEndTime, _tmpCompletionTime, _tmpLocalUpdatedAt, _tmpDrivers, _tmpPassword);
            }
        } finally {
            // The cursor is closed whether or not a row was found or mapping threw.
            cursor.close();
            _statement.release();
        }

        // A null return means no trip has that id; a trip that is found still carries null fields
        // for any NULL optional columns.
        return _result;
    }
}
