/*
 * Records which hub and scan type apply to a trip, then sends delete requests for scanned
 * shipments and reports each one's progress as LiveData. setTripAndInitScanParam must run before
 * removeScan, because removeScan reads the trip id and scan parameters it stores. Each removeScan
 * call emits Loading, then Success or Error carrying the scanned value.
 */
package co.weldadex.mmdriver.features.discrepancy

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ScanAction
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.HttpErrorResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.repository.TripRepository
import co.weldadex.mmdriver.commons.utils.JsonUtil
import javax.inject.Inject
import kotlin.properties.Delegates
import retrofit2.HttpException

class DiscrepancyScanViewModel @Inject constructor(
    private val tripRepository: TripRepository
) : ViewModel() {

    /**
     * Reading this before setTripAndInitScanParam assigns it throws IllegalStateException.
     */
    private var tripId by Delegates.notNull<Long>()
    /**
     * Order is hub system id, hub id, scan type; removeScan passes them as hub id, system id, then
     * type.
     */
    lateinit var scanParam: Triple<String, Long, ShipmentScanType>

    fun setTripAndInitScanParam(trip: Trip) {
        this.tripId = trip.id
        // A PENDING trip scans at its origin hub as van inbound; any other status uses the
        // destination hub as hub inbound.
        when (trip.status) {
            TripStatus.PENDING -> {
                val hubSystemId = trip.originHubSystemId
                val hubId = trip.originHubId
                val scanType = ShipmentScanType.SHIPMENT_VAN_INBOUND
                scanParam = Triple(hubSystemId, hubId, scanType)
            }
            else -> {
                val hubSystemId = trip.destinationHubSystemId
                val hubId = trip.destinationHubId
                val scanType = ShipmentScanType.SHIPMENT_HUB_INBOUND
                scanParam = Triple(hubSystemId, hubId, scanType)
            }
        }
    }

    /**
     * Builds a new LiveData per call, so each scanned value has its own result stream.
     */
    fun removeScan(scanValue: String): LiveData<ShipmentScanResult> = liveData {
        emit(ShipmentScanResult.Loading)
        try {
            tripRepository.scanShipment(
                this@DiscrepancyScanViewModel.tripId,
                scanValue,
                scanParam.second,
                scanParam.first,
                scanParam.third,
                ScanAction.DELETE
            )
            emit(ShipmentScanResult.Success(scanValue))
        } catch (e: HttpException) {
            val response = e.response()
            // The raw error body is kept so it can be shown when it does not parse as
            // HttpErrorResponse.
            val errorJsonString = response?.errorBody()?.string()
            val errorResponse = try {
                JsonUtil.fromJson(
                    errorJsonString,
                    HttpErrorResponse::class.java
                )
            } catch (ex: Exception) {
                null
            }
            // Prefers the parsed server message and falls back to the raw body text.
            emit(ShipmentScanResult.Error(scanValue, errorResponse?.error?.message ?: errorJsonString!!))
        } catch (e: Exception) {
            // Failures other than HTTP errors are logged and reported with their message.
            Log.e("Discrepancy Scan delete", e.message ?: "Unknown error")
            emit(ShipmentScanResult.Error(scanValue, e.message ?: "Unknown error"))
        }
    }
}
