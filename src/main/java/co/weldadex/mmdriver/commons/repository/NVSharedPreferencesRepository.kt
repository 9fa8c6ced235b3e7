package co.weldadex.mmdriver.commons.repository

import android.content.Context
import android.content.SharedPreferences

/**
 * Wrapper class for Android Shared Preferences object
 */
class NVSharedPreferencesRepository(context: Context) {

    private val mContext: Context = context
    /**
     * Every instance opens the same file name, so all instances read and write one shared store.
     */
    private val mPrefsFileName: String = "MM_DRIVER"
    private val mPrefs: SharedPreferences?
    private val mEditor: SharedPreferences.Editor?

    init {
        mPrefs = this.mContext.getSharedPreferences(mPrefsFileName, Context.MODE_PRIVATE)
        // One editor serves every setter. Each setter commits at once, so its write finishes on
        // the calling thread before it returns.
        mEditor = this.mContext.getSharedPreferences(mPrefsFileName, Context.MODE_PRIVATE)?.edit()
    }

    /**
     * Sets a string preference for the specified preference key
     * (a null or empty value clears it)
     */
    fun setPreference(key: String, value: String?) {
        // Putting null removes the key, so an empty string is never stored and a later get returns
        // the backup instead.
        if (value != null && !value.isEmpty()) {
            mEditor?.putString(key, value)?.commit()
        } else {
            mEditor?.putString(key, null)?.commit()
        }
    }

    /**
     * Retrieves a preference by the specified key (if it doesn't exist,
     * the backup value is returned)
     */
    fun getPreference(key: String, backup: String?): String? {
        return mPrefs?.getString(key, backup)
    }

    /**
     * Sets an integer preference for the specified preference key
     */
    fun setPreference(key: String, value: Int) {
        mEditor?.putInt(key, value)?.commit()
    }

    /**
     * Retrieves a preference by the specified key (if it doesn't exist,
     * the backup value is returned)
     */
    fun getPreference(key: String, backup: Int): Int {
        // The backup is returned when the key is absent, so the result here is never null while
        // the preferences object exists.
        val u = mPrefs?.getInt(key, backup)!!

        return u
    }

    /**
     * Sets a boolean preference for the specified preference key
     */
    fun setPreference(key: String, value: Boolean) {
        mEditor?.putBoolean(key, value)?.commit()
    }

    /**
     * Retrieves a preference by the specified label (if it doesn't exist,
     * the backup value is returned)
     */
    fun getPreference(label: String, backup: Boolean): Boolean {
        val u = mPrefs?.getBoolean(label, backup)!!

        return u
    }

    /**
     * Sets a long preference for the specified preference key
     */
    fun setPreference(key: String, value: Long?) {
        // The value must not be null. Only the String setter accepts null to clear a key.
        mEditor?.putLong(key, value!!)?.commit()
    }

    /**
     * Retrieves a preference by the specified key (if it doesn't exist,
     * the backup value is returned)
     */
    fun getPreference(key: String, backup: Long): Long {
        val u = mPrefs?.getLong(key, backup)!!

        return u
    }

    /**
     * Commits a fresh, empty editor
     */
    fun commitChanges() {
        mPrefs?.edit()?.commit()
    }

    /**
     * Sets a float preference for the specified preference key
     */
    fun setPreference(key: String, value: Float) {
        mEditor?.putFloat(key, value)?.commit()
    }

    /**
     * Retrieves a preference by the specified key (if it doesn't exist,
     * the backup value is returned)
     */
    fun getPreference(key: String, backup: Float): Float {
        val u = mPrefs?.getFloat(key, backup)!!

        return u
    }

    /**
     * Method to clear all preferences, use caution
     */
    fun clearPreferences() {
        // Unlike the setters, this uses apply(), so the disk write finishes later. Reads right
        // after it already see the cleared values in memory.
        mPrefs?.edit()?.clear()?.apply()
    }

    fun registerChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // SharedPreferences keeps listeners weakly, so the caller must hold its own reference or
        // callbacks may stop.
        mPrefs?.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unRegisterChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // Pass the same listener instance that was registered.
        mPrefs?.unregisterOnSharedPreferenceChangeListener(listener)
    }


}
