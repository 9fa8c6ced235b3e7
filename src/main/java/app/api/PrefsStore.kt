/*
 * Wraps the private SharedPreferences file MM_DRIVER with typed getters and setters; writes reuse
 * one editor and commit synchronously on each put.
 */
package app.api

import android.content.Context
import android.content.SharedPreferences

class PrefsStore(context: Context) {
    val prefs = context.getSharedPreferences(
        "MM_DRIVER",
        Context.MODE_PRIVATE
    )

    val editor: SharedPreferences.Editor? = context
        .getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE)?.edit()

    fun getLong(key: String): Long {
        // A missing key reads as 0.
        return prefs?.getLong(key, 0)!!
    }

    fun getString(key: String, default: String?): String? {
        return prefs?.getString(key, default)
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return prefs?.getBoolean(key, default)!!
    }

    fun putLong(key: String, value: Long?) {
        editor?.putLong(key, value!!)?.commit()
    }

    fun putString(key: String, value: String?) {
        // Null and empty strings are both stored as null, which removes the key, so getString
        // later returns its default for either.
        if (value.isNullOrEmpty())
            editor?.putString(key, null)?.commit()
        else
            editor?.putString(key, value)?.commit()
    }
}
