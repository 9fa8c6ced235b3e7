package com.lokalise.sdk

import android.content.Context

/**
 * Stand-in for the Lokalise SDK, which no registry here serves. Over-the-air translations can't be
 * fetched here, so the app's own string resources stay in use.
 */
object Lokalise {
    var logsEnabled: Boolean = false

    fun init(context: Context, sdkToken: String, projectId: String) {
    }

    fun setPreRelease(preRelease: Boolean) {
    }

    fun updateTranslations() {
    }
}
