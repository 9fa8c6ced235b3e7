/*
 * Holds one shared value, built once and exposed as a static Java field.
 */
package constants

import v6.a_2

object NullConstants {
    @JvmField
    val NULL = a_2("NULL", 1)
}
