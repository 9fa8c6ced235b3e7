/*
 * Declares the Mawb calls that read shipment scans and status, submit a manifest, and list Mawbs
 * and their shipments, each returning an ApiResult with DepartErrorResponse on failure.
 */
package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.MawbManifestRequest
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.MawbListResponse
import co.weldadex.mmdriver.commons.model.response.MawbShipmentListResponse
import co.weldadex.mmdriver.commons.model.response.MawbShipmentScanListResponse
import co.weldadex.mmdriver.commons.model.response.MawbShipmentScanResponse
import co.weldadex.mmdriver.commons.model.response.SuccessStatusResponse
import java.util.Date

interface MawbApi {
    suspend fun getMawbShipmentScans(): ApiResult<MawbShipmentScanListResponse, DepartErrorResponse>
    suspend fun submitMawbManifest(request: MawbManifestRequest): ApiResult<SuccessStatusResponse, DepartErrorResponse>
    suspend fun getMawbStatus(): ApiResult<SuccessStatusResponse, DepartErrorResponse>
    /**
     * The list is bounded by a fromDate and toDate pair of java.util.Date values.
     */
    suspend fun getMawbList(fromDate: Date, toDate: Date): ApiResult<MawbListResponse, DepartErrorResponse>
    suspend fun getMawbShipments(mawbId: Long, submitted: Boolean): ApiResult<MawbShipmentListResponse, DepartErrorResponse>
    /**
     * Here the Mawb id is a String, while getMawbShipments takes it as a Long.
     */
    suspend fun getMawbShipmentScan(mawbId: String): ApiResult<MawbShipmentScanResponse, DepartErrorResponse>
}
