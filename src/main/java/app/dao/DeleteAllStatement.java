/*
 * Supplies the SQL that empties dg_shipment, which Room compiles on acquire() and reuses across
 * calls.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "delete from dg_shipment";
    return query;
  }
}
