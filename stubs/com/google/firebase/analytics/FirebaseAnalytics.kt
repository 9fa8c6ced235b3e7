package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

/**
 * Stand-in for Firebase Analytics, which no registry here serves: events go to the device log
 * instead of an analytics service.
 */
class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i("Analytics", "$name $params")
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        val instance = FirebaseAnalytics()
    }
}
