/*
 * Parameter key strings attached to logged events, kept as compile-time constants.
 */
package co.weldadex.mmdriver.commons.utils.firebase

object Param {
    const val USERNAME = "username"
    const val BUTTON_NAME = "button_name"
    const val DATETIME = "datetime"
    const val TIMESTAMP = "timestamp"
}
