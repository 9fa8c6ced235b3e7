/*
 * Supplies a two-placeholder delete of dg_shipment rows older than a cutoff. Callers bind the
 * timestamp first and then the amount subtracted from it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOlderThanStatement extends SharedSQLiteStatement {
  public DeleteOlderThanStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "delete from dg_shipment where local_updated_at < (? - ?)";
    return query;
  }
}
