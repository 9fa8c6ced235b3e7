/*
 * Supplies the SQL that deletes every dg_shipment row whose transit_by is NULL, whatever
 * received_by holds. It has no placeholders.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUntransitedStatement extends SharedSQLiteStatement {
  public DeleteUntransitedStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "delete from dg_shipment where transit_by is null";
    return query;
  }
}
