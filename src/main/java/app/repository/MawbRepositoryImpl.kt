/*
 * Implements MawbApi by forwarding each call to HubApi on the injected dispatcher and returning
 * its ApiResult unchanged, with two exceptions. getMawbList first turns its dates into UTC strings
 * through one shared formatter. getMawbShipments asks the API page by page and merges the pages
 * into a single success result. Instances share no mutable state except that companion formatter,
 * which is locked around each use.
 */
package app.repository

import api.call.ApiResult
import app.api.MawbApi
import app.api.SessionState
import app.network.HubApi
import co.weldadex.mmdriver.commons.model.MawbShipment
import co.weldadex.mmdriver.commons.model.request.MawbManifestRequest
import co.weldadex.mmdriver.commons.model.request.MawbScanRequest
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.MawbListResponse
import co.weldadex.mmdriver.commons.model.response.MawbShipmentData
import co.weldadex.mmdriver.commons.model.response.MawbShipmentListResponse
import co.weldadex.mmdriver.commons.model.response.MawbShipmentScanListResponse
import co.weldadex.mmdriver.commons.model.response.MawbShipmentScanResponse
import co.weldadex.mmdriver.commons.model.response.SuccessStatusResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MawbRepositoryImpl(
    private val apiService: HubApi,
    private val remoteConfigRepository: SessionState,
    private val dispatcher: CoroutineDispatcher
) : MawbApi {

    override suspend fun getMawbShipmentScans(): ApiResult<MawbShipmentScanListResponse, DepartErrorResponse> {
        // withContext runs the API call on the injected dispatcher, and the caller suspends until
        // it returns.
        return withContext(dispatcher) {
            apiService.getStaffShipmentScans()
        }
    }

    override suspend fun submitMawbManifest(params: MawbManifestRequest): ApiResult<SuccessStatusResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            apiService.createManifest(params)
        }
    }

    override suspend fun getMawbStatus(): ApiResult<SuccessStatusResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            // Despite this method's name, the call made here is clearStaffShipmentScans.
            apiService.clearStaffShipmentScans()
        }
    }

    override suspend fun getMawbList(fromDate: Date, toDate: Date): ApiResult<MawbListResponse, DepartErrorResponse> =
        withContext(dispatcher) {
            // SimpleDateFormat is not thread-safe and this instance is shared by every caller on
            // every dispatcher thread, so each format call holds its lock.
            val from = synchronized(dateFormat) { dateFormat.format(fromDate) }
            val to = synchronized(dateFormat) { dateFormat.format(toDate) }
            apiService.getManifests(from, to)
        }

    override suspend fun getMawbShipments(mawbId: Long, scanned: Boolean): ApiResult<MawbShipmentListResponse, DepartErrorResponse> =
        withContext(dispatcher) {
            val shipments = mutableListOf<MawbShipment>()

            // The page size comes from getVehicleId() and is also the divisor in the full-page
            // test below.
            val limit = remoteConfigRepository.getVehicleId()
            var continueShipmentId: Long? = null

            // Keep fetching pages while each one comes back full, continuing after the highest shipment id
            while (true) {
                val response = apiService.getMawbShipmentScans(mawbId, limit, continueShipmentId, scanned)
                // Any failure, or a success without scans, is returned as it is, and pages already
                // gathered are dropped.
                val page = (response as? ApiResult.Success)?.body?.data?.scans ?: return@withContext response

                shipments += page

                if (page.isEmpty()) break
                // A page is taken as the last when its size is not a multiple of limit: with limit
                // 50, a page of 50 asks for more, while a page of 30 ends the loop.
                if (page.size % limit != 0L) break

                // The next request continues after the largest shipmentId seen; if no id can be
                // found, the loop stops.
                continueShipmentId = page.maxByOrNull { it.shipmentId }?.shipmentId ?: break
            }

            ApiResult.Success(
                MawbShipmentListResponse(
                    data = MawbShipmentData(shipments, shipments.size)
                )
            )
        }

    override suspend fun getMawbShipmentScan(scanCode: String): ApiResult<MawbShipmentScanResponse, DepartErrorResponse> {
        return withContext(dispatcher) {
            apiService.scanMawbShipment(MawbScanRequest(scanCode))
        }
    }

    companion object {
        /**
         * 'T' and 'Z' are literal text, so the time is written in UTC, as the 'Z' says.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}
