package co.weldadex.mmdriver.commons.utils

import android.os.Build
import android.os.Looper

object ThreadUtils {
    /**
     * Checks whether the calling thread is the UI thread.
     */
    fun isMainThread() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.getMainLooper().isCurrentThread
        } else {
            // Fallback for devices below M, where Looper.isCurrentThread is unavailable.
            @Suppress("DEPRECATION")
            Thread.currentThread() == Looper.getMainLooper().thread
        }
}
