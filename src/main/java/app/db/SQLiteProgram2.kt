package app.db

import java.io.Closeable

/**
 * A compiled SQLite program whose parameters can be bound.
 */
interface SQLiteProgram2 : Closeable {

    /**
     * Binds a NULL value to the parameter at [index].
     */
    fun bindNull(index: Int)

    /**
     * Binds a long value to the parameter at [index].
     */
    fun bindLong(index: Int, value: Long)

    /**
     * Binds a double value to the parameter at [index].
     */
    fun bindDouble(index: Int, value: Double)

    /**
     * Binds a String value to the parameter at [index].
     */
    fun bindString(index: Int, value: String?)

    /**
     * Binds a byte array value to the parameter at [index].
     */
    fun bindBlob(index: Int, value: ByteArray?)

}
