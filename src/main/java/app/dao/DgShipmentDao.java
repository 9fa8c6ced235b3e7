/*
 * Reads, inserts and deletes dg_shipment rows on one RoomDatabase, mapping each row to a
 * DgShipmentEntity whose nested ShipmentEntity is rebuilt from the shipment_detail_ columns.
 * Inserts go through DgShipmentInsertAdapter and deletes through five SharedSQLiteStatement
 * holders, all built in the constructor on the same database and kept for the life of the DAO.
 * Each delete checks for a suspending transaction, acquires its statement, begins a transaction,
 * executes, marks success, then ends the transaction and releases the statement. The three readers
 * open no transaction of their own; each uses a pooled RoomSQLiteQuery and a cursor that is closed
 * before the query is released.
 */
package app.dao;

import android.database.Cursor;

import co.weldadex.mmdriver.commons.enums.ShipmentStatus;
import co.weldadex.mmdriver.database.entity.DgShipmentEntity;
import co.weldadex.mmdriver.database.entity.ShipmentEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

/**
 * Data access for the dg_shipment table. Each row falls into exactly one of three states, set by
 * its transit_by and received_by columns. In the first, transit_by is NULL (getFailed, purge). In
 * the second, transit_by is set and received_by is NULL (getAll, deleteDriverShipments). In the
 * third, both are set (getPending, deleteHistory). Each reader and its matching delete share one
 * predicate.
 * If one is changed and the other is not, rows will be listed that the paired delete never
 * removes, or removed without ever being listed.
 */
public final class DgShipmentDao extends ShipmentDao {
  /**
   * The database shared by the insert adapter and all five delete holders, each bound to it in the
   * constructor, and used directly for every transaction and query here.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE for one entity. insert() calls it only inside its own
   * transaction.
   */
  public final DgShipmentInsertAdapter __insertAdapterOfDgShipmentEntity;

  /**
   * Backs clear(). Its SQL has no placeholders, so nothing is bound before execution.
   */
  public final DeleteAllStatement
      __deleteAllStatement;

  /**
   * Backs deleteBefore(). Its SQL has two positional placeholders: the first takes the caller's
   * timestamp and the second the fixed window subtracted from it.
   */
  public final DeleteOlderThanStatement
      __deleteOlderThanStatement;

  /**
   * Backs deleteDriverShipments(). Its WHERE clause is the same as the getAll() query's.
   */
  public final DeleteInTransitStatement
      __deleteInTransitStatement;

  /**
   * Backs deleteHistory(). Its WHERE clause is the same as the getPending() query's.
   */
  public final DeleteReceivedStatement
      __deleteReceivedStatement;

  /**
   * Backs purge(). Its WHERE clause is the same as the getFailed() query's.
   */
  public final DeleteUntransitedStatement
      __deleteUntransitedStatement;

  /**
   * Each statement holder is created once here and reused on every call of its method. Per call, a
   * statement is taken with acquire() and handed back with release().
   */
  public DgShipmentDao(final RoomDatabase __db) {
    // Stored first, so the holders created below and every method of this class run against this
    // one instance.
    this.__db = __db;
    this.__insertAdapterOfDgShipmentEntity = new DgShipmentInsertAdapter(__db);
    // None of these constructors runs SQL. A holder compiles its statement only when acquire() is
    // first called on it.
    this.__deleteAllStatement = new DeleteAllStatement(__db);
    this.__deleteOlderThanStatement = new DeleteOlderThanStatement(__db);
    this.__deleteInTransitStatement = new DeleteInTransitStatement(__db);
    this.__deleteReceivedStatement = new DeleteReceivedStatement(__db);
    this.__deleteUntransitedStatement = new DeleteUntransitedStatement(__db);
  }

  /**
   * Any exception from the adapter, including one thrown while bind() reads the entity, propagates
   * after the transaction has been ended and rolled back. Nothing is caught here.
   */
  @Override
  public final void insert(final DgShipmentEntity shipment) {
    // assertNotSuspendingTransaction() is called before beginTransaction(). The write and
    // setTransactionSuccessful() sit inside try, so endTransaction() in finally runs exactly once
    // after beginTransaction(), whether insert() returns or throws.
    __db.assertNotSuspendingTransaction();
    // If beginTransaction() itself throws, the try is never entered, so endTransaction() is not
    // called for a transaction that never started.
    __db.beginTransaction();
    try {
      // The adapter acquires, binds and executes its own compiled INSERT. This method never
      // touches that statement directly.
      __insertAdapterOfDgShipmentEntity.insert(shipment);
      // Reached only when insert() returns normally. A throwing write skips setTransactionSuccessful()
      // and goes straight to endTransaction().
      __db.setTransactionSuccessful();
    } finally {
      // Commits the insert if setTransactionSuccessful() ran and rolls it back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row regardless of state. deleteDriverShipments() removes only the rows with
   * transit_by set and received_by NULL.
   */
  @Override
  public final void clear() {
    // Runs before acquire(), so a failed check leaves the shared statement untaken.
    __db.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction() and handed back through release() after
    // endTransaction() in finally, so it is returned on both success and failure.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete() returns is discarded. An already
      // empty table is not an error; nothing is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back lets the next clear() reuse the same compiled DELETE. Without
      // it, each later call would find the holder's statement still taken and compile a fresh one.
      __deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Deletes every row whose local_updated_at lies more than the fixed window before timestamp, in
   * all three transit states. For timestamp 1,000,000,000 the cutoff is 1,000,000,000 −
   * 691,200,000 = 308,800,000. Because the comparison is strict, a row stamped 308,799,999 is
   * deleted and one stamped 308,800,000 is kept. A row with NULL local_updated_at never satisfies
   * the comparison and is kept.
   */
  @Override
  public final void deleteBefore(final long timestamp) {
    // Checked before the statement is acquired or any argument is bound.
    __db.assertNotSuspendingTransaction();
    // eight days in milliseconds
    final long _tmp = 691200000L;
    final SupportSQLiteStatement _stmt = __deleteOlderThanStatement.acquire();
    // Placeholder indices are 1-based and positional, and the SQL reads (? - ?), so index 1 must
    // hold the timestamp and index 2 the window. Swapping them turns the example timestamp
    // 1,000,000,000 into a cutoff of −308,800,000, which deletes nothing that holds a non-negative
    // stamp.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    // The subtraction runs in SQLite, not in Java, so both values go in as 64-bit integers and the
    // cutoff is worked out when the statement executes.
    _stmt.bindLong(_argIndex, _tmp);
    // Binding happens before beginTransaction(), so only the execution and
    // setTransactionSuccessful() are inside the try.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Each call binds both indices after acquire(), so whatever a reused statement held from an
      // earlier call is overwritten before it executes.
      __deleteOlderThanStatement.release(_stmt);
    }
  }

  /**
   * Leaves rows never put in transit and rows already received in place. Once a row's received_by
   * is set, this delete no longer reaches it and deleteHistory() does.
   */
  @Override
  public final void deleteDriverShipments() {
    // Same order as clear(): acquire the statement, begin the transaction, execute, mark it
    // successful, then end it and release the statement in finally.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteInTransitStatement.acquire();
    __db.beginTransaction();
    try {
      // Only SQL NULL matches IS NULL, so a row whose received_by is an empty string counts as
      // received and is not deleted here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the next call can reuse this compiled statement.
      __deleteInTransitStatement.release(_stmt);
    }
  }

  /**
   * Unlike deleteBefore(), this ignores age: every received row goes, however recent its
   * local_updated_at.
   */
  @Override
  public final void deleteHistory() {
    // Same order as the other deletes. The check comes first, so nothing is acquired when it
    // throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteReceivedStatement.acquire();
    __db.beginTransaction();
    try {
      // Both columns are tested with IS NOT NULL, so a row holding empty strings in them still
      // counts as received and is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back lets the next deleteHistory() reuse it instead of compiling
      // another.
      __deleteReceivedStatement.release(_stmt);
    }
  }

  /**
   * Removes rows whose transit_by is NULL, whatever their received_by holds. A row with
   * received_by set but transit_by NULL is purged here and is never matched by deleteHistory() or
   * deleteDriverShipments().
   */
  @Override
  public final void purge() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteUntransitedStatement.acquire();
    __db.beginTransaction();
    try {
      // Only SQL NULL matches, so a transit_by holding an empty string counts as set and the row
      // survives purge().
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction(), on both success and failure, as in the other deletes.
      __deleteUntransitedStatement.release(_stmt);
    }
  }

  /**
   * Lists rows with transit_by set and received_by NULL. The query has no ORDER BY, so the order
   * is whatever SQLite returns. The result is a new ArrayList, empty rather than null when nothing
   * matches.
   */
  @Override
  public final ArrayList<DgShipmentEntity> getAll() {
    // SELECT * is read by column name below, not by position. Adding a column to the table does
    // not shift these reads, but removing or renaming one makes getColumnIndexOrThrow throw.
    final String _sql = "SELECT * FROM dg_shipment where transit_by is not null and received_by is null";
    // The second argument is the number of bind arguments, and this query has none. The object
    // comes from Room's shared pool and goes back through release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is obtained before try. Once obtained, finally closes it and calls release() on the
    // statement, on both return and exception.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once, before the loop, and reused for every row. A missing column
      // throws here, inside the try, so the cursor is still closed and the query released.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfTransitBy = CursorUtil.getColumnIndexOrThrow(_cursor, "transit_by");
      final int _cursorIndexOfReceivedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "received_by");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfLocalUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_updated_at");
      final int _cursorIndexOfShipmentDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_id");
      final int _cursorIndexOfShipmentDetailUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_uuid");
      final int _cursorIndexOfShipmentDetailUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_user_id");
      final int _cursorIndexOfShipmentDetailMawb = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_mawb");
      final int _cursorIndexOfShipmentDetailOrigHubCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orig_hub_country");
      final int _cursorIndexOfShipmentDetailOrigHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orig_hub_id");
      final int _cursorIndexOfShipmentDetailOrigHubName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orig_hub_name");
      final int _cursorIndexOfShipmentDetailDestHubCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_dest_hub_country");
      final int _cursorIndexOfShipmentDetailDestHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_dest_hub_id");
      final int _cursorIndexOfShipmentDetailDestHubName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_dest_hub_name");
      final int _cursorIndexOfShipmentDetailCurrHubCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_curr_hub_country");
      final int _cursorIndexOfShipmentDetailCurrHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_curr_hub_id");
      final int _cursorIndexOfShipmentDetailCurrHubName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_curr_hub_name");
      final int _cursorIndexOfShipmentDetailStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_status");
      final int _cursorIndexOfShipmentDetailOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orders_count");
      final int _cursorIndexOfShipmentDetailComments = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_comments");
      final int _cursorIndexOfShipmentDetailCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_created_at");
      final int _cursorIndexOfShipmentDetailTransitAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_transit_at");
      final int _cursorIndexOfShipmentDetailCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_completed_at");
      final int _cursorIndexOfShipmentDetailArrivalDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_arrival_datetime");
      final int _cursorIndexOfShipmentDetailShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_shipment_type");
      final int _cursorIndexOfShipmentDetailShipmentEntrySource = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_shipment_entry_source");
      final int _cursorIndexOfShipmentDetailReprocessed = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_reprocessed");
      // Sized to the cursor's row count so the list does not grow while filling. With no matching
      // rows it starts and stays empty.
      final ArrayList<DgShipmentEntity> _result = new ArrayList<DgShipmentEntity>(_cursor.getCount());
      // moveToNext() starts before the first row and returns false past the last, so each row is
      // visited once and an empty cursor skips the loop.
      while (_cursor.moveToNext()) {
        final DgShipmentEntity _item;
        final long _tmpId;
        // Read without an isNull check, as are the shipment id, the three hub ids, the orders
        // count and the reprocessed flag. Only columns mapped to nullable Java types get a null
        // branch.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpTransitBy;
        // This query only returns rows whose transit_by is not NULL, so this always takes the
        // getString branch. received_by below is always NULL here and always takes the null
        // branch.
        if (_cursor.isNull(_cursorIndexOfTransitBy)) {
          _tmpTransitBy = null;
        } else {
          _tmpTransitBy = _cursor.getString(_cursorIndexOfTransitBy);
        }
        final String _tmpReceivedBy;
        if (_cursor.isNull(_cursorIndexOfReceivedBy)) {
          _tmpReceivedBy = null;
        } else {
          _tmpReceivedBy = _cursor.getString(_cursorIndexOfReceivedBy);
        }
        final Long _tmpDeliveryDate;
        // Dates come back as boxed Long, so a NULL column stays null instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _tmpDeliveryDate = null;
        } else {
          _tmpDeliveryDate = _cursor.getLong(_cursorIndexOfDeliveryDate);
        }
        final Long _tmpLocalUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfLocalUpdatedAt)) {
          _tmpLocalUpdatedAt = null;
        } else {
          _tmpLocalUpdatedAt = _cursor.getLong(_cursorIndexOfLocalUpdatedAt);
        }
        final ShipmentEntity _tmpShipment;
        final long _tmpId_1;
        // The nested shipment is always built, even when every shipment_detail_ column is NULL,
        // which is what the adapter writes for an entity with no shipment. Such a row reads back
        // with a non-null ShipmentEntity.
        _tmpId_1 = _cursor.getLong(_cursorIndexOfShipmentDetailId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfShipmentDetailUuid);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfShipmentDetailUserId);
        }
        final String _tmpMawb;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailMawb)) {
          _tmpMawb = null;
        } else {
          _tmpMawb = _cursor.getString(_cursorIndexOfShipmentDetailMawb);
        }
        final String _tmpOriginHubCountry;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailOrigHubCountry)) {
          _tmpOriginHubCountry = null;
        } else {
          _tmpOriginHubCountry = _cursor.getString(_cursorIndexOfShipmentDetailOrigHubCountry);
        }
        final long _tmpOriginHubId;
        // Hub ids are primitive long, read with no isNull check, so a NULL stored here is not
        // carried through as null.
        _tmpOriginHubId = _cursor.getLong(_cursorIndexOfShipmentDetailOrigHubId);
        final String _tmpOriginHubName;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailOrigHubName)) {
          _tmpOriginHubName = null;
        } else {
          _tmpOriginHubName = _cursor.getString(_cursorIndexOfShipmentDetailOrigHubName);
        }
        final String _tmpDestinationHubCountry;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailDestHubCountry)) {
          _tmpDestinationHubCountry = null;
        } else {
          _tmpDestinationHubCountry = _cursor.getString(_cursorIndexOfShipmentDetailDestHubCountry);
        }
        final long _tmpDestinationHubId;
        _tmpDestinationHubId = _cursor.getLong(_cursorIndexOfShipmentDetailDestHubId);
        final String _tmpDestinationHubName;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailDestHubName)) {
          _tmpDestinationHubName = null;
        } else {
          _tmpDestinationHubName = _cursor.getString(_cursorIndexOfShipmentDetailDestHubName);
        }
        final String _tmpCurrentHubCountry;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCurrHubCountry)) {
          _tmpCurrentHubCountry = null;
        } else {
          _tmpCurrentHubCountry = _cursor.getString(_cursorIndexOfShipmentDetailCurrHubCountry);
        }
        final long _tmpCurrentHubId;
        _tmpCurrentHubId = _cursor.getLong(_cursorIndexOfShipmentDetailCurrHubId);
        final String _tmpCurrentHubName;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCurrHubName)) {
          _tmpCurrentHubName = null;
        } else {
          _tmpCurrentHubName = _cursor.getString(_cursorIndexOfShipmentDetailCurrHubName);
        }
        // Status is decoded from stored text. NULL or empty gives PENDING; a constant's exact name
        // gives that constant; anything else, such as different letter case or an unknown name,
        // makes valueOf throw and also gives PENDING.
        ShipmentStatus _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfShipmentDetailStatus);
        }
        // Tested before valueOf because valueOf(null) throws NullPointerException rather than the
        // IllegalArgumentException thrown for an unknown name. The empty string would cause the
        // latter.
        if ((_tmp == null || _tmp.length() == 0)) {
          _tmpStatus = ShipmentStatus.PENDING;
        } else {
          try {
            _tmpStatus = ShipmentStatus.valueOf(_tmp);
          } catch (Exception e) {
            // Catching Exception means a stored value outside the enum never fails the whole read.
            // The row is listed as PENDING, and its stored text is not kept in the result.
            _tmpStatus = ShipmentStatus.PENDING;
          }
        }
        final int _tmpOrdersCount;
        _tmpOrdersCount = _cursor.getInt(_cursorIndexOfShipmentDetailOrdersCount);
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfShipmentDetailComments);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfShipmentDetailCreatedAt);
        }
        final Long _tmpTransitAt;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailTransitAt)) {
          _tmpTransitAt = null;
        } else {
          _tmpTransitAt = _cursor.getLong(_cursorIndexOfShipmentDetailTransitAt);
        }
        final Long _tmpCompletedAt;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCompletedAt)) {
          _tmpCompletedAt = null;
        } else {
          _tmpCompletedAt = _cursor.getLong(_cursorIndexOfShipmentDetailCompletedAt);
        }
        final Long _tmpArrivalDateTime;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailArrivalDatetime)) {
          _tmpArrivalDateTime = null;
        } else {
          _tmpArrivalDateTime = _cursor.getLong(_cursorIndexOfShipmentDetailArrivalDatetime);
        }
        final String _tmpShipmentType;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailShipmentType)) {
          _tmpShipmentType = null;
        } else {
          _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentDetailShipmentType);
        }
        final String _tmpShipmentEntrySource;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailShipmentEntrySource)) {
          _tmpShipmentEntrySource = null;
        } else {
          _tmpShipmentEntrySource = _cursor.getString(_cursorIndexOfShipmentDetailShipmentEntrySource);
        }
        final boolean _tmpReprocessed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShipmentDetailReprocessed);
        // Any non-zero integer reads as true, so 1 and 2 both give true and 0 gives false. The
        // adapter writes 1 or 0, or NULL when the entity had no shipment.
        _tmpReprocessed = _tmp_1 != 0;
        // The argument order must match the ShipmentEntity constructor exactly. Several neighbours
        // share a type, such as the hub country and name strings and the Long timestamps, so a
        // swap would still compile and put values in the wrong fields.
        _tmpShipment = new ShipmentEntity(_tmpId_1,_tmpUuid,_tmpUserId,_tmpMawb,_tmpOriginHubCountry,_tmpOriginHubId,_tmpOriginHubName,_tmpDestinationHubCountry,_tmpDestinationHubId,_tmpDestinationHubName,_tmpCurrentHubCountry,_tmpCurrentHubId,_tmpCurrentHubName,_tmpStatus,_tmpOrdersCount,_tmpComments,_tmpCreatedAt,_tmpTransitAt,_tmpCompletedAt,_tmpArrivalDateTime,_tmpShipmentType,_tmpShipmentEntrySource,_tmpReprocessed);
        // The same care applies here: created_by, transit_by and received_by are adjacent Strings,
        // and the two Long dates sit next to each other.
        _item = new DgShipmentEntity(_tmpId,_tmpCreatedBy,_tmpTransitBy,_tmpReceivedBy,_tmpShipment,_tmpDeliveryDate,_tmpLocalUpdatedAt);
        _result.add(_item);
      }
      // Returned from inside try, so finally runs before the caller gets the list. The list holds
      // plain objects that stay valid after the cursor is closed.
      return _result;
    } finally {
      // The cursor is closed before _statement.release() is called, on both return and exception.
      _cursor.close();
      // After release() the pooled query can go to another caller, so it is not touched again.
      _statement.release();
    }
  }

  /**
   * Returns rows where both transit_by and received_by are set, the same set deleteHistory()
   * removes. The row mapping is the same as in getAll(), so a column change has to be made in all
   * three readers and in the insert adapter.
   */
  @Override
  public final ArrayList<DgShipmentEntity> getPending() {
    // No ORDER BY, so the list order is whatever SQLite produces and may differ between calls.
    final String _sql = "SELECT * FROM dg_shipment where transit_by is not null and received_by is not null";
    // Taken from Room's pool with zero bind arguments and released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // As in getAll(), the cursor is obtained outside try, and finally both closes it and calls
    // release().
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name once per call, so table column order does not matter. A renamed column
      // throws here, and finally still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfTransitBy = CursorUtil.getColumnIndexOrThrow(_cursor, "transit_by");
      final int _cursorIndexOfReceivedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "received_by");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfLocalUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_updated_at");
      final int _cursorIndexOfShipmentDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_id");
      final int _cursorIndexOfShipmentDetailUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_uuid");
      final int _cursorIndexOfShipmentDetailUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_user_id");
      final int _cursorIndexOfShipmentDetailMawb = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_mawb");
      final int _cursorIndexOfShipmentDetailOrigHubCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orig_hub_country");
      final int _cursorIndexOfShipmentDetailOrigHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orig_hub_id");
      final int _cursorIndexOfShipmentDetailOrigHubName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orig_hub_name");
      final int _cursorIndexOfShipmentDetailDestHubCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_dest_hub_country");
      final int _cursorIndexOfShipmentDetailDestHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_dest_hub_id");
      final int _cursorIndexOfShipmentDetailDestHubName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_dest_hub_name");
      final int _cursorIndexOfShipmentDetailCurrHubCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_curr_hub_country");
      final int _cursorIndexOfShipmentDetailCurrHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_curr_hub_id");
      final int _cursorIndexOfShipmentDetailCurrHubName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_curr_hub_name");
      final int _cursorIndexOfShipmentDetailStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_status");
      final int _cursorIndexOfShipmentDetailOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orders_count");
      final int _cursorIndexOfShipmentDetailComments = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_comments");
      final int _cursorIndexOfShipmentDetailCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_created_at");
      final int _cursorIndexOfShipmentDetailTransitAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_transit_at");
      final int _cursorIndexOfShipmentDetailCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_completed_at");
      final int _cursorIndexOfShipmentDetailArrivalDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_arrival_datetime");
      final int _cursorIndexOfShipmentDetailShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_shipment_type");
      final int _cursorIndexOfShipmentDetailShipmentEntrySource = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_shipment_entry_source");
      final int _cursorIndexOfShipmentDetailReprocessed = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_reprocessed");
      // Presized from the cursor's count. An empty match gives an empty list, never null.
      final ArrayList<DgShipmentEntity> _result = new ArrayList<DgShipmentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DgShipmentEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpTransitBy;
        // Rows here have both transit_by and received_by set, so neither of these two null
        // branches is taken for this query.
        if (_cursor.isNull(_cursorIndexOfTransitBy)) {
          _tmpTransitBy = null;
        } else {
          _tmpTransitBy = _cursor.getString(_cursorIndexOfTransitBy);
        }
        final String _tmpReceivedBy;
        if (_cursor.isNull(_cursorIndexOfReceivedBy)) {
          _tmpReceivedBy = null;
        } else {
          _tmpReceivedBy = _cursor.getString(_cursorIndexOfReceivedBy);
        }
        final Long _tmpDeliveryDate;
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _tmpDeliveryDate = null;
        } else {
          _tmpDeliveryDate = _cursor.getLong(_cursorIndexOfDeliveryDate);
        }
        final Long _tmpLocalUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfLocalUpdatedAt)) {
          _tmpLocalUpdatedAt = null;
        } else {
          _tmpLocalUpdatedAt = _cursor.getLong(_cursorIndexOfLocalUpdatedAt);
        }
        final ShipmentEntity _tmpShipment;
        final long _tmpId_1;
        // As in getAll(), the nested shipment is built for every row, whether or not its
        // shipment_detail_ columns hold values.
        _tmpId_1 = _cursor.getLong(_cursorIndexOfShipmentDetailId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfShipmentDetailUuid);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfShipmentDetailUserId);
        }
        final String _tmpMawb;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailMawb)) {
          _tmpMawb = null;
        } else {
          _tmpMawb = _cursor.getString(_cursorIndexOfShipmentDetailMawb);
        }
        final String _tmpOriginHubCountry;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailOrigHubCountry)) {
          _tmpOriginHubCountry = null;
        } else {
          _tmpOriginHubCountry = _cursor.getString(_cursorIndexOfShipmentDetailOrigHubCountry);
        }
        final long _tmpOriginHubId;
        _tmpOriginHubId = _cursor.getLong(_cursorIndexOfShipmentDetailOrigHubId);
        final String _tmpOriginHubName;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailOrigHubName)) {
          _tmpOriginHubName = null;
        } else {
          _tmpOriginHubName = _cursor.getString(_cursorIndexOfShipmentDetailOrigHubName);
        }
        final String _tmpDestinationHubCountry;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailDestHubCountry)) {
          _tmpDestinationHubCountry = null;
        } else {
          _tmpDestinationHubCountry = _cursor.getString(_cursorIndexOfShipmentDetailDestHubCountry);
        }
        final long _tmpDestinationHubId;
        _tmpDestinationHubId = _cursor.getLong(_cursorIndexOfShipmentDetailDestHubId);
        final String _tmpDestinationHubName;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailDestHubName)) {
          _tmpDestinationHubName = null;
        } else {
          _tmpDestinationHubName = _cursor.getString(_cursorIndexOfShipmentDetailDestHubName);
        }
        final String _tmpCurrentHubCountry;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCurrHubCountry)) {
          _tmpCurrentHubCountry = null;
        } else {
          _tmpCurrentHubCountry = _cursor.getString(_cursorIndexOfShipmentDetailCurrHubCountry);
        }
        final long _tmpCurrentHubId;
        _tmpCurrentHubId = _cursor.getLong(_cursorIndexOfShipmentDetailCurrHubId);
        final String _tmpCurrentHubName;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCurrHubName)) {
          _tmpCurrentHubName = null;
        } else {
          _tmpCurrentHubName = _cursor.getString(_cursorIndexOfShipmentDetailCurrHubName);
        }
        ShipmentStatus _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfShipmentDetailStatus);
        }
        // NULL or empty text gives PENDING without calling valueOf.
        if ((_tmp == null || _tmp.length() == 0)) {
          _tmpStatus = ShipmentStatus.PENDING;
        } else {
          try {
            _tmpStatus = ShipmentStatus.valueOf(_tmp);
          } catch (Exception e) {
            // An unknown or wrongly cased name also ends as PENDING, whatever text the row stored.
            _tmpStatus = ShipmentStatus.PENDING;
          }
        }
        final int _tmpOrdersCount;
        _tmpOrdersCount = _cursor.getInt(_cursorIndexOfShipmentDetailOrdersCount);
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfShipmentDetailComments);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfShipmentDetailCreatedAt);
        }
        final Long _tmpTransitAt;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailTransitAt)) {
          _tmpTransitAt = null;
        } else {
          _tmpTransitAt = _cursor.getLong(_cursorIndexOfShipmentDetailTransitAt);
        }
        final Long _tmpCompletedAt;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCompletedAt)) {
          _tmpCompletedAt = null;
        } else {
          _tmpCompletedAt = _cursor.getLong(_cursorIndexOfShipmentDetailCompletedAt);
        }
        final Long _tmpArrivalDateTime;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailArrivalDatetime)) {
          _tmpArrivalDateTime = null;
        } else {
          _tmpArrivalDateTime = _cursor.getLong(_cursorIndexOfShipmentDetailArrivalDatetime);
        }
        final String _tmpShipmentType;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailShipmentType)) {
          _tmpShipmentType = null;
        } else {
          _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentDetailShipmentType);
        }
        final String _tmpShipmentEntrySource;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailShipmentEntrySource)) {
          _tmpShipmentEntrySource = null;
        } else {
          _tmpShipmentEntrySource = _cursor.getString(_cursorIndexOfShipmentDetailShipmentEntrySource);
        }
        final boolean _tmpReprocessed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShipmentDetailReprocessed);
        // Non-zero means true, zero means false.
        _tmpReprocessed = _tmp_1 != 0;
        // The same constructor call as in getAll(). Keep the argument order identical across the
        // three readers.
        _tmpShipment = new ShipmentEntity(_tmpId_1,_tmpUuid,_tmpUserId,_tmpMawb,_tmpOriginHubCountry,_tmpOriginHubId,_tmpOriginHubName,_tmpDestinationHubCountry,_tmpDestinationHubId,_tmpDestinationHubName,_tmpCurrentHubCountry,_tmpCurrentHubId,_tmpCurrentHubName,_tmpStatus,_tmpOrdersCount,_tmpComments,_tmpCreatedAt,_tmpTransitAt,_tmpCompletedAt,_tmpArrivalDateTime,_tmpShipmentType,_tmpShipmentEntrySource,_tmpReprocessed);
        _item = new DgShipmentEntity(_tmpId,_tmpCreatedBy,_tmpTransitBy,_tmpReceivedBy,_tmpShipment,_tmpDeliveryDate,_tmpLocalUpdatedAt);
        _result.add(_item);
      }
      // By the time finally runs, the list is complete, so the returned entities no longer depend
      // on the cursor.
      return _result;
    } finally {
      _cursor.close();
      // Released after close(), the same order as in the other readers.
      _statement.release();
    }
  }

  /**
   * Lists rows whose transit_by is NULL, whatever received_by holds. No other reader here can
   * return a row with received_by set but transit_by NULL.
   */
  @Override
  public final ArrayList<DgShipmentEntity> getFailed() {
    // A row whose transit_by is an empty string is not NULL, so it is not listed here; it shows up
    // in getAll() or getPending() instead.
    final String _sql = "SELECT * FROM dg_shipment where transit_by is null";
    // Zero bind arguments. The pooled query goes back through release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked after the query is taken from the pool and before the database is queried.
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as the other readers: obtained before try, closed in finally before
    // release().
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 29 column lookups as the other readers, each throwing on a missing column before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfTransitBy = CursorUtil.getColumnIndexOrThrow(_cursor, "transit_by");
      final int _cursorIndexOfReceivedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "received_by");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfLocalUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_updated_at");
      final int _cursorIndexOfShipmentDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_id");
      final int _cursorIndexOfShipmentDetailUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_uuid");
      final int _cursorIndexOfShipmentDetailUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_user_id");
      final int _cursorIndexOfShipmentDetailMawb = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_mawb");
      final int _cursorIndexOfShipmentDetailOrigHubCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orig_hub_country");
      final int _cursorIndexOfShipmentDetailOrigHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orig_hub_id");
      final int _cursorIndexOfShipmentDetailOrigHubName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orig_hub_name");
      final int _cursorIndexOfShipmentDetailDestHubCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_dest_hub_country");
      final int _cursorIndexOfShipmentDetailDestHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_dest_hub_id");
      final int _cursorIndexOfShipmentDetailDestHubName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_dest_hub_name");
      final int _cursorIndexOfShipmentDetailCurrHubCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_curr_hub_country");
      final int _cursorIndexOfShipmentDetailCurrHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_curr_hub_id");
      final int _cursorIndexOfShipmentDetailCurrHubName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_curr_hub_name");
      final int _cursorIndexOfShipmentDetailStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_status");
      final int _cursorIndexOfShipmentDetailOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_orders_count");
      final int _cursorIndexOfShipmentDetailComments = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_comments");
      final int _cursorIndexOfShipmentDetailCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_created_at");
      final int _cursorIndexOfShipmentDetailTransitAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_transit_at");
      final int _cursorIndexOfShipmentDetailCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_completed_at");
      final int _cursorIndexOfShipmentDetailArrivalDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_arrival_datetime");
      final int _cursorIndexOfShipmentDetailShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_shipment_type");
      final int _cursorIndexOfShipmentDetailShipmentEntrySource = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_shipment_entry_source");
      final int _cursorIndexOfShipmentDetailReprocessed = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_detail_reprocessed");
      // Presized from the row count, so an empty match yields an empty list.
      final ArrayList<DgShipmentEntity> _result = new ArrayList<DgShipmentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DgShipmentEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpTransitBy;
        // transit_by is NULL in every row this query returns, so _tmpTransitBy is always null and
        // the getString branch is never taken. received_by can go either way.
        if (_cursor.isNull(_cursorIndexOfTransitBy)) {
          _tmpTransitBy = null;
        } else {
          _tmpTransitBy = _cursor.getString(_cursorIndexOfTransitBy);
        }
        final String _tmpReceivedBy;
        if (_cursor.isNull(_cursorIndexOfReceivedBy)) {
          _tmpReceivedBy = null;
        } else {
          _tmpReceivedBy = _cursor.getString(_cursorIndexOfReceivedBy);
        }
        final Long _tmpDeliveryDate;
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _tmpDeliveryDate = null;
        } else {
          _tmpDeliveryDate = _cursor.getLong(_cursorIndexOfDeliveryDate);
        }
        final Long _tmpLocalUpdatedAt;
        // local_updated_at can be NULL here too. Such rows are listed by this method but never
        // removed by deleteBefore().
        if (_cursor.isNull(_cursorIndexOfLocalUpdatedAt)) {
          _tmpLocalUpdatedAt = null;
        } else {
          _tmpLocalUpdatedAt = _cursor.getLong(_cursorIndexOfLocalUpdatedAt);
        }
        final ShipmentEntity _tmpShipment;
        final long _tmpId_1;
        // The shipment id is read without a null check, as in the other readers.
        _tmpId_1 = _cursor.getLong(_cursorIndexOfShipmentDetailId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfShipmentDetailUuid);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfShipmentDetailUserId);
        }
        final String _tmpMawb;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailMawb)) {
          _tmpMawb = null;
        } else {
          _tmpMawb = _cursor.getString(_cursorIndexOfShipmentDetailMawb);
        }
        final String _tmpOriginHubCountry;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailOrigHubCountry)) {
          _tmpOriginHubCountry = null;
        } else {
          _tmpOriginHubCountry = _cursor.getString(_cursorIndexOfShipmentDetailOrigHubCountry);
        }
        final long _tmpOriginHubId;
        _tmpOriginHubId = _cursor.getLong(_cursorIndexOfShipmentDetailOrigHubId);
        final String _tmpOriginHubName;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailOrigHubName)) {
          _tmpOriginHubName = null;
        } else {
          _tmpOriginHubName = _cursor.getString(_cursorIndexOfShipmentDetailOrigHubName);
        }
        final String _tmpDestinationHubCountry;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailDestHubCountry)) {
          _tmpDestinationHubCountry = null;
        } else {
          _tmpDestinationHubCountry = _cursor.getString(_cursorIndexOfShipmentDetailDestHubCountry);
        }
        final long _tmpDestinationHubId;
        _tmpDestinationHubId = _cursor.getLong(_cursorIndexOfShipmentDetailDestHubId);
        final String _tmpDestinationHubName;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailDestHubName)) {
          _tmpDestinationHubName = null;
        } else {
          _tmpDestinationHubName = _cursor.getString(_cursorIndexOfShipmentDetailDestHubName);
        }
        final String _tmpCurrentHubCountry;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCurrHubCountry)) {
          _tmpCurrentHubCountry = null;
        } else {
          _tmpCurrentHubCountry = _cursor.getString(_cursorIndexOfShipmentDetailCurrHubCountry);
        }
        final long _tmpCurrentHubId;
        _tmpCurrentHubId = _cursor.getLong(_cursorIndexOfShipmentDetailCurrHubId);
        final String _tmpCurrentHubName;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCurrHubName)) {
          _tmpCurrentHubName = null;
        } else {
          _tmpCurrentHubName = _cursor.getString(_cursorIndexOfShipmentDetailCurrHubName);
        }
        ShipmentStatus _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfShipmentDetailStatus);
        }
        // An empty or NULL status gives PENDING.
        if ((_tmp == null || _tmp.length() == 0)) {
          _tmpStatus = ShipmentStatus.PENDING;
        } else {
          try {
            _tmpStatus = ShipmentStatus.valueOf(_tmp);
          } catch (Exception e) {
            // Any failure of valueOf, not only an unknown name, is swallowed here and replaced by
            // PENDING.
            _tmpStatus = ShipmentStatus.PENDING;
          }
        }
        final int _tmpOrdersCount;
        _tmpOrdersCount = _cursor.getInt(_cursorIndexOfShipmentDetailOrdersCount);
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfShipmentDetailComments);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfShipmentDetailCreatedAt);
        }
        final Long _tmpTransitAt;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailTransitAt)) {
          _tmpTransitAt = null;
        } else {
          _tmpTransitAt = _cursor.getLong(_cursorIndexOfShipmentDetailTransitAt);
        }
        final Long _tmpCompletedAt;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailCompletedAt)) {
          _tmpCompletedAt = null;
        } else {
          _tmpCompletedAt = _cursor.getLong(_cursorIndexOfShipmentDetailCompletedAt);
        }
        final Long _tmpArrivalDateTime;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailArrivalDatetime)) {
          _tmpArrivalDateTime = null;
        } else {
          _tmpArrivalDateTime = _cursor.getLong(_cursorIndexOfShipmentDetailArrivalDatetime);
        }
        final String _tmpShipmentType;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailShipmentType)) {
          _tmpShipmentType = null;
        } else {
          _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentDetailShipmentType);
        }
        final String _tmpShipmentEntrySource;
        if (_cursor.isNull(_cursorIndexOfShipmentDetailShipmentEntrySource)) {
          _tmpShipmentEntrySource = null;
        } else {
          _tmpShipmentEntrySource = _cursor.getString(_cursorIndexOfShipmentDetailShipmentEntrySource);
        }
        final boolean _tmpReprocessed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShipmentDetailReprocessed);
        // Non-zero means true, zero means false.
        _tmpReprocessed = _tmp_1 != 0;
        // Keep this argument list in step with the other two readers and with the adapter's bind
        // order.
        _tmpShipment = new ShipmentEntity(_tmpId_1,_tmpUuid,_tmpUserId,_tmpMawb,_tmpOriginHubCountry,_tmpOriginHubId,_tmpOriginHubName,_tmpDestinationHubCountry,_tmpDestinationHubId,_tmpDestinationHubName,_tmpCurrentHubCountry,_tmpCurrentHubId,_tmpCurrentHubName,_tmpStatus,_tmpOrdersCount,_tmpComments,_tmpCreatedAt,_tmpTransitAt,_tmpCompletedAt,_tmpArrivalDateTime,_tmpShipmentType,_tmpShipmentEntrySource,_tmpReprocessed);
        _item = new DgShipmentEntity(_tmpId,_tmpCreatedBy,_tmpTransitBy,_tmpReceivedBy,_tmpShipment,_tmpDeliveryDate,_tmpLocalUpdatedAt);
        _result.add(_item);
      }
      // An empty list when every row has transit_by set.
      return _result;
    } finally {
      // Closing here frees the cursor whether the loop finished or a column lookup threw.
      _cursor.close();
      _statement.release();
    }
  }
}
