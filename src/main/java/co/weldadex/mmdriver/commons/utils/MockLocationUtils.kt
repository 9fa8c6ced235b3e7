package co.weldadex.mmdriver.commons.utils

import android.content.Context
import android.provider.Settings

object MockLocationUtils {
    /**
     * Checks if Mock location setting on the device is turned on
     * @return true if Mock location setting is turned on
     */
    fun isMockSettingsOn(context: Context): Boolean {
        // A null result (setting absent) also differs from "0", so it counts as on.
        return (Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ALLOW_MOCK_LOCATION
        ) != "0")
    }
}
