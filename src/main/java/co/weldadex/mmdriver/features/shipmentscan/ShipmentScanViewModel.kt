/*
 * Turns a scanned value into a stream of scan results for one trip, using the hub and scan type
 * chosen from that trip. setTripAndInitScanParam must run before scan: it stores the trip id and
 * scan parameters that every later scan reads. scan makes one repository call and emits Loading,
 * then one result per returned scan entry. HTTP errors and other exceptions are turned into result
 * values, so observers get outcomes through the LiveData rather than through thrown exceptions.
 */
package co.weldadex.mmdriver.features.shipmentscan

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
import retrofit2.HttpException

class ShipmentScanViewModel @Inject constructor(private val tripRepository: TripRepository) :
    ViewModel() {

    /**
     * Holds the hub system id, hub id and scan type, in that order; the repository call takes them
     * as hub id, system id, type.
     */
    private lateinit var scanParam: Triple<String, Long, ShipmentScanType>

    /**
     * Stays 0 until a trip is set, so a scan before that sends trip id 0.
     */
    private var tripId: Long = 0


    /**
     * Substrings looked for, ignoring case, in HTTP error messages to classify a failed scan.
     */
    companion object {
        const val NOT_FOUND = "can not be found"
        const val DUPLICATE = "duplicate scan"
        const val TERMINAL_STATE = "terminal state"
    }

    /**
     * A PENDING trip is scanned at its origin hub as van inbound; every other status uses the
     * destination hub as hub inbound. The triple is also returned for the caller to use.
     */
    fun setTripAndInitScanParam(trip: Trip): Triple<String, Long, ShipmentScanType> {
        tripId = trip.id
        scanParam =
            if (trip.status == TripStatus.PENDING)
                Triple(
                    trip.originHubSystemId,
                    trip.originHubId,
                    ShipmentScanType.SHIPMENT_VAN_INBOUND
                )
            else Triple(
                trip.destinationHubSystemId,
                trip.destinationHubId,
                ShipmentScanType.SHIPMENT_HUB_INBOUND
            )
        return scanParam
    }

    /**
     * Runs on each call as a fresh LiveData. If scanParam was never set, reading it throws inside
     * the try, and the generic catch emits an Error.
     */
    fun scan(scanValue: String): LiveData<ShipmentScanResult> = liveData {
        emit(ShipmentScanResult.Loading)
        try {
            val scanResults = tripRepository.scanShipment(
                tripId, scanValue,
                scanParam.second, scanParam.first, scanParam.third,
                ScanAction.ADD
            ).scans


            // No scan entries means the value matched nothing, so a single invalid-id result ends
            // the block.
            if (scanResults.isEmpty()) {
                emit(ShipmentScanResult.InvalidShipmentId(scanValue))
                return@liveData
            }

            for (shipment in scanResults) {

                val trackingId = shipment.shipment.shipmentId.toString()
                // Base outcome: van inbound is always Success. For hub inbound, a scanning hub id
                // of 7 and a shipment destination hub of 7 give DestinationReached; any other
                // destination gives AtTransitHub.
                var result =
                    if (scanParam.third == ShipmentScanType.SHIPMENT_VAN_INBOUND) {
                        ShipmentScanResult.Success(
                            trackingId,
                            shipment.shipment.dropoffHubName,
                            shipmentDetail = shipment.shipment
                        )
                    } else {
                        if (scanParam.second == shipment.shipment.destinationHubId) {
                            ShipmentScanResult.DestinationReached(
                                trackingId,
                                shipment.shipment.dropoffHubName,
                                shipment.shipment
                            )
                        } else {
                            ShipmentScanResult.AtTransitHub(
                                trackingId,
                                shipment.shipment.dropoffHubName,
                                shipment.shipment
                            )
                        }
                    }
                // A non-empty message replaces the base outcome. Prefixes are tried in order,
                // ignoring case, and the first match wins. A message that matches none becomes
                // NoPath.
                if (!shipment.message.isNullOrEmpty()) {
                    result = when {
                        // Every digit in the message is joined, so "Incorrect Trip. Belongs to
                        // trip 345" gives 345. A message with no digits makes toLong throw, which
                        // the generic catch turns into Error.
                        shipment.message.startsWith("Incorrect Trip.", ignoreCase = true) -> {
                            // The conflicting trip id is made of the digits in the message
                            val conflictingTripId =
                                shipment.message.filter { it.isDigit() }.toLong()
                            ShipmentScanResult.WrongTrip(
                                trackingId,
                                conflictingTripId,
                                shipment.shipment
                            )
                        }
                        shipment.message.startsWith(
                            "Shipment doesn't have SLA",
                            ignoreCase = true
                        ) -> {
                            ShipmentScanResult.NoSLA(
                                trackingId,
                                shipment.shipment
                            )
                        }
                        shipment.message.startsWith(
                            "Wrong origin and destination",
                            ignoreCase = true
                        ) -> {
                            ShipmentScanResult.WrongOD(
                                trackingId,
                                shipment.shipment
                            )
                        }
                        shipment.message.startsWith("Shipment not listed.", ignoreCase = true) -> {
                            // Falls back to trip id 0 when the shipment has no trip info or no
                            // current trip id.
                            ShipmentScanResult.NotListed(
                                trackingId,
                                shipment.shipment.shipmentTrip?.currentTripId ?: 0,
                                shipment.shipment
                            )
                        }
                        shipment.message.startsWith("Expected to stay", ignoreCase = true) -> {
                            ShipmentScanResult.StayOver(
                                trackingId,
                                shipment.shipment.dropoffHubName,
                                shipment.shipment
                            )
                        }
                        else -> {
                            ShipmentScanResult.NoPath(
                                trackingId,
                                shipment.shipment
                            )
                        }
                    }
                }
                // Emitted per entry, so one scan value can produce several results in order.
                emit(result)
            }
        } catch (e: HttpException) {
            // Null when the exception carries no response or error body.
            val errorBody = e.response()?.errorBody()?.string()
            // Uses the message from the JSON error body when it parses and has one. Otherwise it
            // uses the raw body text.
            val errorMessage = try {
                JsonUtil.fromJson(errorBody, HttpErrorResponse::class.java)?.error?.message
            } catch (ex: Exception) {
                null
            } ?: errorBody!!
            // Checks run in order: not found, then duplicate, then terminal state. The first
            // substring found decides the result, and anything else becomes Error with the
            // message.
            when {
                errorMessage.contains(NOT_FOUND, ignoreCase = true) ->
                    emit(
                        ShipmentScanResult.InvalidShipmentId(scanValue)
                    )
                errorMessage.contains(DUPLICATE, ignoreCase = true) ->
                    emit(
                        ShipmentScanResult.Duplicate(scanValue)
                    )
                errorMessage.contains(TERMINAL_STATE, ignoreCase = true) ->
                    emit(
                        ShipmentScanResult.Completed(scanValue)
                    )
                else ->
                    emit(
                        ShipmentScanResult.Error(scanValue, errorMessage)
                    )
            }
        } catch (e: Exception) {
            // Logs under the tag "error" and emits Error with the exception message, or "Unknown"
            // when there is none.
            Log.e("error", e.toString())
            emit(ShipmentScanResult.Error(scanValue, e.message ?: "Unknown"))
        }
    }
}
