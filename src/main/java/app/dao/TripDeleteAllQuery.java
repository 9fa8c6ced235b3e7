package app.dao;

import app.statement.q_2;
import app.statement.u_2;

public final class TripDeleteAllQuery extends u_2 {
    public TripDeleteAllQuery(q_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // There is no condition, so this removes every trip row and binds no parameters.
        return "DELETE FROM trip";
    }
}
