package app.dao;

import app.statement.q_2;
import app.statement.u_2;

/**
 * No condition, so every row goes, in any state.
 */
public final class DeleteAllStatement extends u_2 {
  public DeleteAllStatement(final q_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    final String query = "delete from dg_shipment";
    return query;
  }
}
