package app.dao;

import app.statement.q_2;
import app.statement.u_2;

public final class DriverDeleteAllQuery extends u_2 {
    public DriverDeleteAllQuery(q_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // There is no WHERE clause, so this removes every driver row and binds no parameters.
        return "DELETE FROM driver";
    }
}
