package app.dao;

import app.statement.q_2;
import app.statement.u_2;

/**
 * Same predicate as getPending(): both transit_by and received_by set.
 */
public final class DeleteReceivedStatement extends u_2 {
  public DeleteReceivedStatement(final q_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    final String query = "delete from dg_shipment where transit_by is not null and received_by is not null";
    return query;
  }
}
