/*
 * Declares five parameter types and a result type, but has no members.
 */
package functional

interface SixArgFunction<P1, P2, P3, P4,P5,R> {
}
