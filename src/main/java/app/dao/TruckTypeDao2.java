package app.dao;

import android.database.Cursor;

import co.weldadex.mmdriver.database.entity.TruckTypeEntity;

import app.statement.q_2;
import app.statement.s;
import app.db.f_2;

import java.util.ArrayList;

/**
 * This handles insert, clear and a full read of truck_type rows.
 */
public final class TruckTypeDao2 extends TruckTypeDao {
    public static final int ZERO;
    public final q_2 __db;
    public final TruckTypeInsertAdapter __insertionAdapterOfTruckTypeEntity;
    public final TruckTypeDeleteAllQuery __preparedStmtOfDeleteAll;

    public TruckTypeDao2(q_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfTruckTypeEntity = new TruckTypeInsertAdapter(__db);
        this.__preparedStmtOfDeleteAll = new TruckTypeDeleteAllQuery(__db);
    }

    @Override
    public void insert(TruckTypeEntity truck) {
        this.__db.b();
        this.__db.c();

        try {
            this.__insertionAdapterOfTruckTypeEntity.f(truck);
            // This is reached only when the insert did not throw. The finally below runs either
            // way.
            this.__db.l();
        } finally {
            this.__db.j();
        }

    }

    @Override
    public void clear() {
        this.__db.b();
        TruckTypeDeleteAllQuery _stmt = this.__preparedStmtOfDeleteAll;
        // The statement is taken before the try so the finally can pass it to d even if the delete
        // throws.
        f_2 statement = _stmt.a();
        this.__db.c();

        try {
            statement.v();
            this.__db.l();
        } finally {
            this.__db.j();
            _stmt.d(statement);
        }

    }

    @Override
    public ArrayList<TruckTypeEntity> getAll() {
        // There is no ORDER BY, so callers must not rely on the row order.
        String _sql = "SELECT * FROM truck_type";
        s _statement = s.k(0, _sql);
        this.__db.b();
        q_2 db = this.__db;
        Cursor cursor = p4.a_2.I(db, _statement);

        try {
            int _cursorIndexOfId = p6.d.l(cursor, "id");
            int _cursorIndexOfTruckType = p6.d.l(cursor, "truck_type");
            int _cursorIndexOfLocalUpdatedAt = p6.d.l(cursor, "local_updated_at");
            ArrayList<TruckTypeEntity> _result = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                long _tmpId = cursor.getLong(_cursorIndexOfId);
                String _tmpTruckType;
                // A NULL truck_type or local_updated_at comes back as null, not as an empty string
                // or 0.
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

                _result.add(new TruckTypeEntity(_tmpId, _tmpTruckType, _tmpLocalUpdatedAt));
            }

            // The finally still runs after this return, so the cursor is closed before the list
            // reaches the caller.
            return _result;
        } finally {
            cursor.close();
            _statement.l();
        }

    }

    static {
        ZERO = 0;
    }
}
