/*
 * Adapts an Android SQLiteProgram to the SQLiteProgram2 interface by forwarding each bind call and
 * close unchanged to the wrapped program, including its one-based parameter indexes. The members
 * are final, so subclasses keep this forwarding.
 */
package db

import android.database.sqlite.SQLiteProgram

import app.db.SQLiteProgram2

open class SqliteProgramWrapper constructor(
    val program: SQLiteProgram
): SQLiteProgram2 {
    final override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    final override fun bindDouble(index: Int, value: Double) {
        program.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    final override fun close() {
        program.close()
    }

    final override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }
}
