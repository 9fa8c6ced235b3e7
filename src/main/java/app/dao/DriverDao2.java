package app.dao;

import app.statement.q_2;
import app.db.f_2;

/**
 * clear() takes the statement before the try, so the finally can always pass it to d, even when
 * the delete throws.
 */
public final class DriverDao2 extends DriverDao {
    public final q_2 __db;
    public final DriverDeleteAllQuery __preparedStmtOfDeleteAll;

    public DriverDao2(q_2 __db) {
        this.__db = __db;
        new DriverInsertAdapter(__db);
        this.__preparedStmtOfDeleteAll = new DriverDeleteAllQuery(__db);
        new DriverDeleteStaleQuery(__db);
    }

    @Override
    public void clear() {
        this.__db.b();
        DriverDeleteAllQuery _stmt = this.__preparedStmtOfDeleteAll;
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
}
