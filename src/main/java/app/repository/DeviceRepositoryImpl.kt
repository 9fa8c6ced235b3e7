/*
 * Registers a device with the hub on the IO dispatcher by sending its details to a URL built from
 * the configured base URL and the device id.
 */
package app.repository

import app.api.DeviceApi
import app.network.HubApi
import co.weldadex.mmdriver.commons.model.request.DeviceDetailsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.AppPreferences

class DeviceRepositoryImpl(
    private val apiServiceWrapper: HubApi,
    private val appConfig: AppPreferences
) : DeviceApi {

    override suspend fun registerDevice(
        deviceId: String,
        body: DeviceDetailsRequest
    ) = withContext(Dispatchers.IO){
        // The path is appended with no separator, so the base URL needs a trailing slash to form a
        // valid address.
        apiServiceWrapper.updateDeviceDetails(
            appConfig.getBaseUrl() + "hub/1.0/devices/" + deviceId, body)
    }
}
