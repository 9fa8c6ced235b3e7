/*
 * Supplies the SQL that deletes dg_shipment rows whose transit_by is set and whose received_by is
 * NULL. It has no placeholders, so nothing is bound.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteInTransitStatement extends SharedSQLiteStatement {
  public DeleteInTransitStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "delete from dg_shipment where transit_by is not null and received_by is null";
    return query;
  }
}
