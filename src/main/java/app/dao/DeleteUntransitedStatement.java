package app.dao;

import app.statement.q_2;
import app.statement.u_2;

/**
 * Same predicate as getFailed(); matches whatever received_by holds.
 */
public final class DeleteUntransitedStatement extends u_2 {
  public DeleteUntransitedStatement(final q_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    final String query = "delete from dg_shipment where transit_by is null";
    return query;
  }
}
