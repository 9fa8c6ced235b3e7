package app.db

import android.database.Cursor
import android.os.CancellationSignal
import java.io.Closeable

/**
 * Abstraction of a SQLite database.
 */
interface SupportSQLiteDatabase : Closeable {

    /**
     * Returns true if the database is in a transaction.
     */
    fun inTransaction(): Boolean

    /**
     * Returns true if the current thread holds the database lock.
     */
    val isDbLockedByCurrentThread: Boolean

    /**
     * Begins a transaction.
     */
    fun beginTransaction()

    /**
     * Marks the current transaction as successful.
     */
    fun setTransactionSuccessful()

    /**
     * Ends the current transaction.
     */
    fun endTransaction()

    /**
     * Begins a non-exclusive transaction.
     */
    fun beginTransactionNonExclusive()

    /**
     * Returns true if the database is open.
     */
    val isOpen: Boolean

    /**
     * Compiles an SQL statement into a reusable statement object.
     *
     * @param sql The SQL statement to compile.
     *
     * @return A compiled [SQLiteStatement2] object.
     */
    fun compileStatement(sql: String): SQLiteStatement2

    /**
     * Executes the given SQL statement.
     *
     * @param sql The statement to execute.
     */
    @Throws(android.database.SQLException::class)
    fun execSQL(sql: String?)

    /**
     * Runs the given query and returns a cursor over the result set.
     *
     * @param query The query to run.
     */
    fun query(query: SQLiteQuery?): Cursor?

    /**
     * Runs the given query and returns a cursor over the result set.
     *
     * @param query The query to run.
     * @param cancellationSignal A signal to cancel the operation in progress.
     */
    fun query(query: SQLiteQuery?, cancellationSignal: CancellationSignal): Cursor?
}
