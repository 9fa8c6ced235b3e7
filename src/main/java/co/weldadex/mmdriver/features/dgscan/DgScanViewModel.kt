/*
 * Keeps the list of parcels scanned during a Dg scan session and turns it into a created Dg
 * shipment. Each scan result is a Loading emission followed by one outcome. Parcel scans resolve a
 * tracking id through DGRepository, reject repeats and append to the shared _parcelsScanned list;
 * removeParcel and clearAll shrink or reset that list. createDgShipment later reads the same list,
 * so parcels must be scanned before it is called to be included. Each operation returns a liveData
 * builder, whose block runs only once the returned LiveData is observed.
 */
package co.weldadex.mmdriver.features.dgscan

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import co.weldadex.mmdriver.base.ext.add
import co.weldadex.mmdriver.commons.entity.DgParcelScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.request.CreateDgShipmentRequest
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import co.weldadex.mmdriver.commons.repository.DGRepository
import co.weldadex.mmdriver.commons.utils.JsonUtil
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.model.response.HttpErrorResponse
import co.weldadex.mmdriver.config.AppConfig
import retrofit2.HttpException
import javax.inject.Inject

class DgScanViewModel @Inject constructor(
    private val dgRepository: DGRepository,
    private val appConfig: AppConfig
) : ViewModel() {

    /**
     * Starts as an empty list, and clearAll and removeParcel always assign a non-null list, so the
     * `!!` reads below hold unless a caller sets null.
     */
    private val _parcelsScanned = MutableLiveData<List<DgParcelScan>>(mutableListOf())
    val parcelsScanned: LiveData<List<DgParcelScan>> = _parcelsScanned

    fun clearAll() {
        _parcelsScanned.value = mutableListOf()
    }

    /**
     * Removes every entry whose raw scanValue matches, so repeats are removed too, and emits true
     * even when nothing matched; false comes only from a thrown exception.
     */
    fun removeParcel(value: String): LiveData<Boolean> = liveData {
        try {
            val parcelsScanned = _parcelsScanned.value!!
            // filter builds a new list, so observers of parcelsScanned receive a fresh value
            // rather than a mutated one.
            _parcelsScanned.value = parcelsScanned.filter { it.scanValue != value }
            emit(true)
        } catch (exception: Exception) {
            Log.e("Parcel Scan remove", exception.message ?: "Unknown error")
            emit(false)
        }
    }

    /**
     * Only SHIPMENT takes the fixed-value path; every other DgScanType goes through the repository
     * lookup.
     */
    fun scanParcel(scanValue: String, dgScanType: DgScanType): LiveData<ShipmentScanResult> {
        return when (dgScanType) {
            DgScanType.SHIPMENT -> {
                onScanShipment(scanValue)
            }
            else -> {
                onScanParcel(scanValue)
            }
        }
    }

    private fun onScanParcel(scanValue: String): LiveData<ShipmentScanResult> = liveData {
        emit(ShipmentScanResult.Loading)
        try {
            val response = dgRepository.checkParcelValue(scanValue)
            val parcelsScanned = _parcelsScanned.value!!
            // Repeats are judged by the tracking id the server resolved, through isDuplicate, not
            // by comparing raw scan strings.
            val isDuplicate = parcelsScanned.any {
                it.isDuplicate(response.trackingId)
            }
            if (isDuplicate) {
                emit(ShipmentScanResult.Duplicate(scanValue))
            } else {
                // Both the resolved tracking id and the raw scan value are kept: createDgShipment
                // sends the id, while removeParcel matches the raw value.
                _parcelsScanned.add(DgParcelScan(response.trackingId, scanValue))
                emit(ShipmentScanResult.Success(scanValue))
            }
        } catch (exception: HttpException) {
            // A 404 means the scanned value is unknown to the server and is reported as
            // InvalidShipmentId; other HTTP codes fall through to the error body.
            if (exception.code() == 404) {
                emit(ShipmentScanResult.InvalidShipmentId(scanValue))
            } else {
                // The body is parsed as HttpErrorResponse so its message is shown when present;
                // otherwise the raw body text is used.
                val errorString = exception.response()?.errorBody()?.string()
                val errorResponse =
                    JsonUtil.fromJson(errorString, HttpErrorResponse::class.java)
                emit(
                    ShipmentScanResult.Error(
                        scanValue,
                        errorResponse?.error?.message ?: errorString!!
                    )
                )
            }
        } catch (exception: Exception) {
            // Non-HTTP failures, such as a null list or a network error, become Error with the
            // exception message or "Unknown".
            Log.e("error", exception.toString())
            emit(
                ShipmentScanResult.Error(
                    scanValue,
                    exception.message ?: "Unknown"
                )
            )
        }
    }

    // Shipment scans are not backed by the repository: fixed scan values map to each result type.
    private fun onScanShipment(scanValue: String): LiveData<ShipmentScanResult> = liveData {
        emit(ShipmentScanResult.Loading)
        if (scanValue == "1") {
            _parcelsScanned.add(DgParcelScan("1", scanValue))
            emit(ShipmentScanResult.Success(scanValue))
        } else if (scanValue == "2") {
            emit(ShipmentScanResult.Duplicate(scanValue))
        } else if (scanValue == "3") {
            emit(ShipmentScanResult.InvalidShipmentId(scanValue))
        } else {
            emit(ShipmentScanResult.Error(scanValue, "Unknown"))
        }
    }

    fun createDgShipment(): LiveData<Resource<Any>> = liveData {
        emit(Resource.loading(null))
        try {
            // Hubs are fetched on each call; origin, destination and current hub each fill one
            // service point triple, with the hub's country as the group.
            val dgHubs = dgRepository.fetchDgHubs()
            val shipmentDetail = ShipmentDetail(
                servicePointGroup = dgHubs.originHub.country,
                servicePointId = dgHubs.originHub.id,
                servicePointName = dgHubs.originHub.name,

                destinationServicePointGroup = dgHubs.destinationHub.country,
                destinationServicePointId = dgHubs.destinationHub.id,
                destinationServicePointName = dgHubs.destinationHub.name,

                currentServicePointGroup = dgHubs.currentHub.country,
                currentServicePointName = dgHubs.currentHub.name,
                currentServicePointId = dgHubs.currentHub.id,
            )
            // Tracking ids are sent in scan order, and an empty list is sent as-is because nothing
            // here checks for it.
            val parcelsScanned = _parcelsScanned.value!!
            val createDgShipmentRequest = CreateDgShipmentRequest(
                shipmentDetail = shipmentDetail,
                trackingIds = parcelsScanned.map { it.trackingId }
            )
            val response = dgRepository.createDgShipment(createDgShipmentRequest)
            emit(Resource.success(response))
        } catch (exception: HttpException) {
            // Uses the same message preference as the scan path, but passes a null throwable,
            // unlike the generic branch below.
            var errorMsg = exception.response()?.errorBody()?.string()
            errorMsg = JsonUtil.fromJson(errorMsg, HttpErrorResponse::class.java)?.error?.message
                ?: errorMsg!!
            emit(Resource.error(throwable = null, message = errorMsg))
        } catch (exception: Exception) {
            emit(
                Resource.error(
                    throwable = exception,
                    message = exception.message ?: "Unknown error"
                )
            )
        }
    }

}
