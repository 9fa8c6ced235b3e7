/*
 * Supplies a device details snapshot for the API layer, made of fixed app version values, OS and
 * hardware strings read from Build, and a root check.
 */
package app.repository

import android.content.Context
import app.api.DeviceDetailsProvider
import app.security.RootDetector
import co.weldadex.mmdriver.commons.model.request.DeviceDetailsRequest

class DeviceInfoProviderImpl(private val context: Context) : DeviceDetailsProvider{

    /**
     * Builds a new request on each call, so the root check runs again every time.
     */
    override fun getDeviceDetails(): DeviceDetailsRequest {
        return DeviceDetailsRequest(
            currentAppVersionCode = 200501001,
            currentAppVersionName = "2.5.10.1",
            os = "android",
            osVersion = android.os.Build.VERSION.RELEASE,
            manufacturer = android.os.Build.MANUFACTURER,
            brand = android.os.Build.BRAND,
            product = android.os.Build.PRODUCT,
            model = android.os.Build.MODEL,
            rooted = RootDetector.isRooted(context, false),
        )
    }
}
