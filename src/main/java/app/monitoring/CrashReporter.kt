package app.monitoring

import android.content.pm.ApplicationInfo
import android.util.Log

object CrashReporter {
    fun logException(e: Throwable?) {
        if (e == null) return
        j7.e_2.a().b(e)
    }

    fun setDriverInfo(driverId: String, systemId: String) {
        val userMetadata = j7.e_2.a().a.g.d_3
        val userId = o7.b_2.b(1024, driverId)
        val userIdRef = userMetadata.f
        var changed = false
        // only replace the stored id and queue the follow-up task when the id differs
        synchronized(userIdRef) {
            if (userId != userMetadata.f.reference) {
                // The second argument is passed as true on every id change.
                userMetadata.f.set(userId, true)
                changed = true
            }
        }
        if (changed) {
            // Runs outside the lock and only after the id actually changed, so repeated calls with
            // the same driver id queue nothing.
            userMetadata.b.a(o7.h(0, userMetadata))
        }

        val controller = j7.e_2.a().a.g
        try {
            controller.d_3.d.a("SystemId", systemId)
        } catch (e: IllegalArgumentException) {
            val context = controller.a
            // debuggable builds surface the error instead of ignoring it
            if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                throw e
            }
            // Non-debuggable builds log and drop the SystemId attribute instead of crashing.
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }
    }
}
