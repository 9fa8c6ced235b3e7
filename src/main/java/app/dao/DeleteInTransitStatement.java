package app.dao;

import app.statement.q_2;
import app.statement.u_2;

/**
 * Same predicate as getAll(): transit_by set, received_by NULL.
 */
public final class DeleteInTransitStatement extends u_2 {
  public DeleteInTransitStatement(final q_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    final String query = "delete from dg_shipment where transit_by is not null and received_by is null";
    return query;
  }
}
