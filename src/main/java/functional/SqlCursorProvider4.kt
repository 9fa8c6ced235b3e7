/*
 * Single-method interface taking four nullable arguments and returning an SQLiteCursor.
 */
package functional

import android.database.sqlite.SQLiteCursor

fun interface SqlCursorProvider4<P1,P2,P3,P4,R> {
    fun query(p1: Any?, p2:Any?, p3: Any?, p4: Any?):SQLiteCursor
}
