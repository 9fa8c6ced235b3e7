/*
 * Reads and writes driver details, the dashboard sync time and app-state flags in a PrefsStore. It
 * also derives the time zone and the API base URL from the stored system id, passing "sg" as that
 * id's default. Some values are written through putLong, others through the store's editor with a
 * synchronous commit.
 */
package prefs

import app.api.PrefsStore
import co.weldadex.mmdriver.BuildConfig
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone

class AppPreferences constructor(val sharedPref: PrefsStore) {
    fun getDriverId(): Long = sharedPref.getLong("DRIVER_ID")

    fun getUsername(): String? = sharedPref.getString("USERNAME", null)

    fun getDriverName(): String = sharedPref.getString("DRIVER_NAME", "")  ?: ""

    fun getSystemId(): String? = sharedPref.getString("SYSTEM_ID", "sg")

    fun setLastDashboardSync(v: Long) {
        sharedPref.putLong("LAST_DASHBOARD_SYNC", v)
    }

    var focusMode: Float
    set(v) {
        // A null editor skips the write, and the value is lost without any error.
        sharedPref.editor?.putFloat("FOCUS_MODE", v)?.commit()
    }

    get() = sharedPref.prefs?.getFloat("FOCUS_MODE", 0.1f)!!

    fun setAppUpToDate(v: Boolean) {
        sharedPref.editor?.putBoolean("IS_APP_UP_TO_DATE", v)?.commit()
    }

    fun getTimeZone() : TimeZone {
        // A null system id is treated as "sg", which ends on Asia/Singapore.
        val systemId = getSystemId() ?: "sg"
        // Only a lowercase "id" takes this branch. "ID" goes into the when, where the lowercase
        // "id" case gives the system default zone id, so both spellings end on the device zone.
        var timeZone = if (systemId == "id") {
            TimeZone.getDefault()
        } else {
            TimeZone.getTimeZone(
                when (systemId.lowercase(Locale.getDefault())) {
                    "id" -> ZoneId.systemDefault().toString()
                    "ph" -> "Asia/Manila"
                    "my" -> "Asia/Kuala_Lumpur"
                    "vn" -> "Asia/Ho_Chi_Minh"
                    "th" -> "Asia/Bangkok"
                    else -> "Asia/Singapore"
                }
            )
        }
        return timeZone
    }

    /**
     * The API host is BuildConfig.API_URL unless the setting mmdriver.api_url names another one
     * (the stand-in server on this machine).
     */
    fun getBaseUrl() : String {
        // The system id becomes the last path segment: for "ph" the result is API_URL followed by
        // "/ph/".
        return "${System.getProperty("mmdriver.api_url", BuildConfig.API_URL)}/${getSystemId()}/"
    }

    fun commitPrefs() {
        // Commits a fresh editor that holds no changes; does nothing when prefs is null.
        sharedPref.prefs?.edit()?.commit()
    }
}
