/*
 * Exposes stored app settings as typed properties on one injected instance. Every getter reads the
 * preferences repository on each access and every setter writes straight to it, so nothing is
 * cached here. Defaults apply when a key is absent. Derived values such as apiUrl and the time
 * zone are recomputed from systemId each time they are read.
 */
package co.weldadex.mmdriver.config

import co.weldadex.mmdriver.commons.repository.NVSharedPreferencesRepository
import co.weldadex.mmdriver.commons.utils.TimeUtils
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppConfig @Inject constructor(
    private val sharedPref: NVSharedPreferencesRepository
) {

    /**
     * Defaults to false, so a fresh install reads as logged out.
     */
    var isLogin: Boolean
        get() = sharedPref.getPreference(SharedPrefsKey.IS_LOGGED_IN, false)
        set(value) = sharedPref.setPreference(SharedPrefsKey.IS_LOGGED_IN, value)

    var isAppUpToDate: Boolean
        get() = sharedPref.getPreference(SharedPrefsKey.IS_APP_UP_TO_DATE, true)
        set(value) = sharedPref.setPreference(SharedPrefsKey.IS_APP_UP_TO_DATE, value)

    var username: String?
        get() = sharedPref.getPreference(SharedPrefsKey.USERNAME, null)
        set(value) = sharedPref.setPreference(SharedPrefsKey.USERNAME, value)

    var driverName: String?
        get() = sharedPref.getPreference(SharedPrefsKey.DRIVER_NAME, null)
        set(value) = sharedPref.setPreference(SharedPrefsKey.DRIVER_NAME, value)

    var password: String?
        get() = sharedPref.getPreference(SharedPrefsKey.PASSWORD, null)
        set(value) = sharedPref.setPreference(SharedPrefsKey.PASSWORD, value)

    var accessToken: String?
        get() = sharedPref.getPreference(SharedPrefsKey.ACCESS_TOKEN, null)
        set(value) = sharedPref.setPreference(SharedPrefsKey.ACCESS_TOKEN, value)

    /**
     * Falls back to "sg" when unset. The !! asserts that the repository's nullable result is
     * non-null.
     */
    var systemId: String
        get() = sharedPref.getPreference(SharedPrefsKey.SYSTEM_ID, "sg")!!
        set(value) = sharedPref.setPreference(SharedPrefsKey.SYSTEM_ID, value)

    /**
     * Returns -1 when no hub has been stored.
     */
    var hubId: Long
        get() = sharedPref.getPreference(SharedPrefsKey.HUB_ID, -1L)
        set(value) = sharedPref.setPreference(SharedPrefsKey.HUB_ID, value)

    var hubName: String
        get() = sharedPref.getPreference(SharedPrefsKey.HUB_NAME, "NO HUB")!!
        set(value) = sharedPref.setPreference(SharedPrefsKey.HUB_NAME, value)

    var focusMode: Float
        get() = sharedPref.getPreference(SharedPrefsKey.FOCUS_MODE, 0.1f)
        set(value) = sharedPref.setPreference(SharedPrefsKey.FOCUS_MODE, value)

    /**
     * Only setFocusModeTriggered writes this flag, and it writes only true.
     */
    val isFocusModeTriggered: Boolean
        get() = sharedPref.getPreference(SharedPrefsKey.FOCUS_MODE_TRIGGERED, false)

    fun setFocusModeTriggered() {
        sharedPref.setPreference(SharedPrefsKey.FOCUS_MODE_TRIGGERED, true)
    }


    var expirationDate: Long
        get() = sharedPref.getPreference(SharedPrefsKey.EXPIRATION_DATE, 0L)
        set(value) = sharedPref.setPreference(SharedPrefsKey.EXPIRATION_DATE, value)

    var driverId: Long
        get() = sharedPref.getPreference(SharedPrefsKey.DRIVER_ID, 0L)
        set(value) = sharedPref.setPreference(SharedPrefsKey.DRIVER_ID, value)

    /**
     * Built on every read, so with systemId "sg" the path ends in /sg/, and the URL follows any
     * later change to systemId.
     */
    val apiUrl: String
        get() = "https://api.service.example/${systemId}/"

    /**
     * TimeUtils maps the systemId to a zone id, and TimeZone.getTimeZone returns GMT for an id it
     * does not recognise.
     */
    fun getTimezone(): TimeZone {
        val systemId = systemId
        val timeZone = TimeUtils.getTimeZoneStringFromSystemId(systemId ?: "sg")
        return TimeZone.getTimeZone(timeZone)
    }

    /**
     * Forwards to the repository. The setters above do not call it themselves.
     */
    fun commitChanges() {
        sharedPref.commitChanges();
    }

    var lastLoginDate: Long
        get() = sharedPref.getPreference(SharedPrefsKey.LAST_LOGIN, 0L)
        set(value) = sharedPref.setPreference(SharedPrefsKey.LAST_LOGIN, value)

    /**
     * Increments the stored counter on every call and returns true only when the counter becomes
     * 1. Example: a stored 0 becomes 1 and returns true, while a stored 1 becomes 2 and returns
     * false.
     */
    fun triggerPrompt(): Boolean {
        var count = sharedPref.getPreference(SharedPrefsKey.COMPLETED_TRIP_COUNT, 0)
        count++
        sharedPref.setPreference(SharedPrefsKey.COMPLETED_TRIP_COUNT, count)
        return count == 1
    }


}
