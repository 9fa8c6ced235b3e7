package safetycheck

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.GetVehicleResponse
import app.security.Resource

// Resource status: 1 success, 2 error, 3 loading
suspend fun SafetyCheckPageOneViewModel.getVehicleType(
    liveData:  LiveDataScope<Resource<Any>>,
    vehicleNumber: String
) {
    liveData.emit(Resource(3, null, null))
    // Whitespace around the vehicle number is trimmed before the lookup.
    val response = vehicleRepository.getVehicle(vehicleNumber.trim())
    when (response) {
        is ApiResult.Success -> {
            val vehicles = (response.value?.data as GetVehicleResponse?)?.vehicles
            // vehicles is null when the response value or data is missing, yet success is still
            // reported.
            liveData.emit(Resource(1, vehicles, null))
        }
        is ApiResult.ApiError -> {
            // Falls back to "Unknown Error" when the body, its error or its message is null.
            val msg = (response.body as DepartErrorResponse?)?.error?.message ?: "Unknown Error"
            liveData.emit(Resource(2, null, msg))
        }
        is ApiResult.UnknownError -> liveData.emit(
            Resource(
                2, null, response.error?.message ?: "Unknown Error"
            )
        )
    }
}
