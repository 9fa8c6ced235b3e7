package app.api

import co.weldadex.mmdriver.commons.model.request.DeviceDetailsRequest

/**
 * Not a suspend function, so the details must be available synchronously to the caller.
 */
interface DeviceDetailsProvider {
    /**
     * @return Device details for the device
     */
    fun getDeviceDetails(): DeviceDetailsRequest
}
