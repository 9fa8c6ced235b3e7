/*
 * Constant string keys for stored settings, which AppConfig passes to the shared preferences
 * repository. Each key must stay unique and unchanged, or values saved under the old name are no
 * longer read back.
 */
package co.weldadex.mmdriver.config

object SharedPrefsKey {
    const val SHARED_PREF_NAME = "MM_DRIVER"

    const val API_URL = "API_URL"
    const val USERNAME = "USERNAME"
    const val DRIVER_NAME = "DRIVER_NAME"
    const val PASSWORD = "PASSWORD"
    const val ACCESS_TOKEN = "ACCESS_TOKEN"
    const val SYSTEM_ID = "SYSTEM_ID"
    const val HUB_ID = "HUB_ID"
    const val HUB_NAME = "HUB_NAME"
    const val LAST_LOGIN = "LAST_LOGIN"
    const val EXPIRATION_DATE = "EXPIRATION_DATE"
    const val DRIVER_ID = "DRIVER_ID"
    const val IS_LOGGED_IN = "IS_LOGGED_IN"
    const val FOCUS_MODE = "FOCUS_MODE"
    const val FOCUS_MODE_TRIGGERED = "FOCUS_MODE_TRIGGERED"
    const val COMPLETED_TRIP_COUNT = "COMPLETED_TRIP_COUNT"
    const val IS_APP_UP_TO_DATE = "IS_APP_UP_TO_DATE"
}
