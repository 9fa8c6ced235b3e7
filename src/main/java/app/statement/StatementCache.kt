package app.statement

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shares one compiled statement among callers, one caller at a time. Any caller that finds it
 * taken gets a freshly compiled statement, and release() ignores those.
 */
abstract class StatementCache(protected val database: RoomDatabase) {
  private val inUse = AtomicBoolean(false)

  private val cachedStatement = lazy { createStatement() }

  protected abstract fun createSql(): String

  /**
   * Lock the cached statements and return. If cached statements are already taken
   * compile a new one.
   */
  fun acquire(): SupportSQLiteStatement {
    database.assertNotMainThread()
    // Only the caller that flips inUse from false to true gets the cached statement. Every other
    // caller compiles its own.
    return if (inUse.compareAndSet(false, true)) {
      cachedStatement.value
    } else {
      createStatement()
    }
  }

  /**
   * Compile a new statement for the query from [createSql].
   */
  private fun createStatement(): SupportSQLiteStatement {
    val sql = createSql()
    database.assertNotMainThread()
    database.assertNotSuspendingTransaction()
    return database.openHelper.writableDatabase.compileStatement(sql)
  }

  /**
   * Unlock the cached statements if necessary.
   */
  fun release(statement: SupportSQLiteStatement) {
    // This is an identity check, so only the cached instance clears inUse. Reading
    // cachedStatement.value here compiles the cached statement if it was never created.
    if (statement === cachedStatement.value) {
      inUse.set(false)
    }
  }
}
