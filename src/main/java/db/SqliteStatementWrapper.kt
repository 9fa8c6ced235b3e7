/*
 * Extends the program wrapper for SQLiteStatement, passing the statement up as the program so
 * binds and executes reach the same object.
 */
package db

import android.database.sqlite.SQLiteStatement

import app.db.SQLiteStatement2

class SqliteStatementWrapper constructor(
    val statement: SQLiteStatement
): SqliteProgramWrapper(program = statement), SQLiteStatement2 {
    final override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    final override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }
}
