package app.dao;

import app.statement.q_2;
import app.statement.u_2;

public final class TripDeleteStaleQuery extends u_2 {
    public TripDeleteStaleQuery(q_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // Unlike the driver query, this also deletes rows whose local_updated_at is NULL.
        return "DELETE FROM trip where local_updated_at is null or local_updated_at < (? - ?)";
    }
}
