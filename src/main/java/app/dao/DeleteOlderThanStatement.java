package app.dao;

import app.statement.q_2;
import app.statement.u_2;

/**
 * The first ? is the reference time, the second the window subtracted from it.
 */
public final class DeleteOlderThanStatement extends u_2 {
  public DeleteOlderThanStatement(final q_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    final String query = "delete from dg_shipment where local_updated_at < (? - ?)";
    return query;
  }
}
