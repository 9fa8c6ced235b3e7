/*
 * Sends one shipment scan to the trip API and turns the outcome into a stream of
 * ShipmentScanResult values for the UI, reporting failures to the trip tracker. scan builds a
 * liveData block that first emits Loading, calls scanShipment with the stored trip and scanParam
 * values, and then passes the ApiResult to one of three handlers chosen by its type. Those
 * handlers emit into the LiveDataScope they are given and read the same trip and scanParam state,
 * so trip and scanParam must be set before a scan runs. Results are classified by matching the
 * server's message text, so the order of the branches decides which result and tracking label a
 * message gets.
 */
package scanner2

import android.util.Log
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.TripApi
import api.call.ApiResult
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ScanAction
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentScanResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import app.security.TripTracker
import java.io.IOException

class ShipmentScanViewModel @ViewModelInject constructor(
        private val tripRepository: TripApi,
        private val tracker: TripTracker
) : ViewModel() {

    private var tripId = 0L
    private lateinit var trip: Trip
    /**
     * first is passed to scanShipment as its fourth argument, second is the hub id compared with
     * each shipment's destination, and third selects van or hub behaviour.
     */
    private lateinit var scanParam: Triple<String, Long, ShipmentScanType>

    /**
     * Each call returns a new LiveData whose block runs once it has an active observer; force
     * defaults to false and is forwarded unchanged.
     */
    private fun scan(
            shipmentId: String,
            force: Boolean = false
    ) = liveData<ShipmentScanResult> {
        // The tag is only passed to the tracker, so reports can be told apart by van or hub.
        val tag = if (scanParam.third == ShipmentScanType.SHIPMENT_VAN_INBOUND) "Van" else "Hub"

        // Loading goes out before the suspending API call, so observers see a pending state while
        // the request is in flight.
        emit(ShipmentScanResult.Loading)

        // The triple is passed out of order: second comes before first, and the action is always
        // ADD.
        val scanResult = tripRepository.scanShipment(
                tripId,
                shipmentId,
                scanParam.second,
                scanParam.first,
                scanParam.third,
                ScanAction.ADD,
                force
        )

        when (scanResult) {
            is ApiResult.Success -> onScanSuccess(this, scanResult.value, shipmentId, tag)
            is ApiResult.ApiError -> processApiError(this, scanResult.body, shipmentId, tag)
            is ApiResult.UnknownError -> processUnknownError(this, scanResult.error, shipmentId, tag)
        }
    }

    private suspend fun onScanSuccess(
            flow: LiveDataScope<ShipmentScanResult>,
            body: ShipmentScanResponse?,
            shipmentId: String,
            tag: String
    ) {
        // A null body or an empty scans list means nothing matched, so only InvalidShipmentId is
        // emitted and the tracker is not called.
        if (body == null || body.scans.isEmpty()) {
            flow.emit(ShipmentScanResult.InvalidShipmentId(shipmentId))
            return
        }

        // One result is emitted per scan entry, so a response with several scans produces several
        // emissions.
        for (result in body.scans) {
            // This is the base result, used when the message is null or empty. A van inbound scan
            // is always Success. Otherwise, with scanParam.second = 12, a destinationHubId of 12
            // gives DestinationReached and 15 gives AtTransitHub.
            var scanResult: ShipmentScanResult = when {
                scanParam.third == ShipmentScanType.SHIPMENT_VAN_INBOUND ->
                    ShipmentScanResult.Success(
                            result.shipment.shipmentId.toString(),
                            result.shipment.dropoffHubName,
                            shipment = result.shipment
                    )
                scanParam.second == result.shipment.destinationHubId ->
                    ShipmentScanResult.DestinationReached(
                            result.shipment.shipmentId.toString(),
                            result.shipment.dropoffHubName,
                            result.shipment
                    )
                else ->
                    ShipmentScanResult.AtTransitHub(
                            result.shipment.shipmentId.toString(),
                            result.shipment.dropoffHubName,
                            result.shipment
                    )
            }

            val shipId = result.shipment.shipmentId.toString()

            // A non-empty message replaces the base result. Prefix checks ignore case and the
            // first match wins, so "shipment doesn't have SLA here" becomes NoSLA with the label
            // "No SLA". Any unmatched text ends as NoPath.
            result.message?.let {
                if (it.isNotEmpty()) {
                    val errorMessageParams: String = when {
                        it.startsWith(
                                "Shipment doesn't have SLA",
                                true
                        ) -> {
                            scanResult = ShipmentScanResult.NoSLA(shipId, result.shipment)
                            "No SLA"
                        }

                        it.startsWith(
                                "Wrong origin and destination",
                                true
                        ) -> {
                            scanResult = ShipmentScanResult.WrongOD(shipId, result.shipment)
                            "Wrong OD Pair"
                        }
                        it.startsWith(
                                "Shipment not listed.",
                                true
                        ) -> {
                            // If shipmentTrip is null, the current trip id falls back to 0L.
                            scanResult = ShipmentScanResult.NotListed(
                                    shipId,
                                    result.shipment.shipmentTrip?.currentTripId ?: 0L,
                                    result.shipment

                            )
                            "Shipment Not Listed"
                        }
                        it.startsWith(
                                "Expected to stay",
                                true
                        ) -> {
                            scanResult = ShipmentScanResult.StayOver(
                                    shipId,
                                    result.shipment.dropoffHubName,
                                    result.shipment
                            )
                            "Expected to Stay"
                        }
                        // Unlike the checks above, this phrase may appear anywhere in the message.
                        it.contains(
                                "is in pending status",
                                true
                        ) -> {
                            scanResult = ShipmentScanResult.PendingShipment(shipId, result.shipment)
                            "Shipment Status Pending"
                        }
                        else -> {
                            scanResult = ShipmentScanResult.NoPath(shipId, result.shipment)
                            "No Path Found"
                        }
                    }

                    // The tracker receives both the short label and the raw message, and only when
                    // a message was present.
                    tracker.trackShipmentScanError(
                            trip,
                            tag,
                            shipId,
                            errorMessageParams,
                            it,
                            result.shipment
                    )
                }
            }

            flow.emit(scanResult)
        }
    }

    private suspend fun processApiError(
            flow: LiveDataScope<ShipmentScanResult>,
            body: DepartErrorResponse?,
            shipmentId: String,
            tag: String
    ) {
        // A null body, error or message is treated as an empty message, and classification still
        // proceeds on it.
        val errorResponse = body?.error?.message ?: ""

        // Each branch emits exactly one result and yields the label sent to the tracker. Checks
        // ignore case and run in order, so a message containing both "can not be found" and
        // "duplicate scan" is reported as not found.
        val errorMessageParams = when {
            errorResponse.contains("can not be found", true) -> {
                flow.emit(ShipmentScanResult.InvalidShipmentId(shipmentId))
                "Shipment Not Found"
            }
            errorResponse.contains(
                    "duplicate scan",
                    true
            ) -> {
                flow.emit(ShipmentScanResult.Duplicate(shipmentId))
                "Duplicate Shipment"
            }
            errorResponse.contains(
                    "terminal state: [Completed]",
                    true
            ) -> {
                flow.emit(ShipmentScanResult.Completed(shipmentId))
                "Shipment Completed"
            }
            errorResponse.contains(
                    "terminal state: [Cancelled]",
                    true
            ) -> {
                flow.emit(ShipmentScanResult.Cancelled(shipmentId))
                "Shipment Cancelled"
            }
            else -> {
                // These checks only choose a tracking label. Every message reaching this branch
                // emits the same generic Error that carries the raw message.
                val errorResult: String = when {
                    // This is the only check in the handler that is case-sensitive.
                    errorResponse.startsWith(
                            "There is no",
                            false
                    ) -> {
                        "No Scan For Shipment"
                    }
                    errorResponse.contains(
                            "but scanned at",
                            true
                    ) -> {
                        "Illegal Van Inbound"
                    }
                    errorResponse.contains(
                            "Mismatched hub system ID",
                            true
                    ) -> {
                        "Mismatched Hub System ID"
                    }
                    else -> {
                        "Other Error"
                    }
                }

                flow.emit(ShipmentScanResult.Error(shipmentId, errorResponse))
                errorResult
            }
        }

        // Every API error is reported once, after its result has been emitted.
        tracker.reportBrareLor(trip, tag, shipmentId, errorMessageParams, errorResponse)
    }

    private suspend fun processUnknownError(
            flow: LiveDataScope<ShipmentScanResult>,
            error: Throwable?,
            shipmentId: String,
            tag: String
    ) {
        Log.e("error", "$error")
        // When the throwable or its message is null, the UI receives "Unknown Error".
        flow.emit(ShipmentScanResult.Error(shipmentId, error?.message ?: "Unknown Error"))

        // A null error fails the is-check, so it is reported under "Other Error" along with any
        // non-IO throwable.
        if (error is IOException) {
            tracker.reportBrareLor(
                    trip,
                    tag,
                    shipmentId,
                    "No Internet",
                    error.message ?: ""
            )
        } else {
            tracker.reportBrareLor(
                    trip,
                    tag,
                    shipmentId,
                    "Other Error",
                    error?.message ?: ""
            )
        }
    }
}
