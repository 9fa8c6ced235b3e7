/*
 * Thin wrappers around the Crashlytics singleton that record exceptions and tag reports with the
 * driver and system ids.
 */
package app.monitoring

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {
    fun logException(e: Throwable?) {
        // Null throwables are dropped silently.
        if (e == null) return
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun setDriverInfo(driverId: String, systemId: String) {
        FirebaseCrashlytics.getInstance().setUserId(driverId)
        FirebaseCrashlytics.getInstance().setCustomKey("SystemId", systemId)
    }
}
