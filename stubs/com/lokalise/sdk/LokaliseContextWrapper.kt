package com.lokalise.sdk

import android.content.Context

/** Stand-in for the Lokalise SDK's context wrapper: with no downloaded translations, resources come from the context itself. */
object LokaliseContextWrapper {
    fun wrap(base: Context): Context = base
}
