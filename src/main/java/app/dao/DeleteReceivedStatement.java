/*
 * Supplies the SQL that deletes dg_shipment rows with both transit_by and received_by set. It
 * binds nothing, and Room reuses it once it is compiled.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteReceivedStatement extends SharedSQLiteStatement {
  public DeleteReceivedStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "delete from dg_shipment where transit_by is not null and received_by is not null";
    return query;
  }
}
