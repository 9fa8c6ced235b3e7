package app.api

import co.weldadex.mmdriver.commons.model.request.DeviceDetailsRequest

interface DeviceApi {
    /**
     * Takes the same request type that DeviceDetailsProvider supplies, and returns nothing.
     */
    suspend fun registerDevice(deviceId: String, request: DeviceDetailsRequest)
}
