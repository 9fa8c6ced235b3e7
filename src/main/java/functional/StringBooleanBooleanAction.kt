/*
 * Single-method interface invoked with a string and two nullable booleans, returning nothing.
 */
package functional

fun interface StringBooleanBooleanAction<P1, P2, P3, R> {

    operator fun invoke(p1: String, p2: Boolean?, p3: Boolean?)
}
