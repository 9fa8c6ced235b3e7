package app.db

/**
 * A compiled SQLite statement that can be executed.
 */
interface SQLiteStatement2 : SQLiteProgram2 {

    /**
     * Executes this statement and returns the number of rows changed.
     */
    fun executeUpdateDelete(): Int

    /**
     * Executes this statement and returns a long result.
     */
    fun simpleQueryForLong(): Long

}
