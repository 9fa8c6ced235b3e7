package app.security

import android.content.Context
import co.weldadex.mmdriver.BuildConfig
import co.weldadex.mmdriver.commons.utils.DeviceUtil

object RootDetector {

    fun isReleaseBuild(): Boolean = !BuildConfig.DEBUG

    /**
     * With allowKnownModels, the handheld scanner models that the app supports are not counted as
     * rooted, so they can run the app.
     */
    fun isRooted(context: Context, allowKnownModels: Boolean): Boolean =
        DeviceUtil.isDeviceRooted() && !(allowKnownModels && isKnownDeviceModel())

    /** The handheld scanner models, which read codes with their own scanner instead of the camera. */
    fun isKnownDeviceModel(): Boolean = DeviceUtil.isWhitelisted()
}
