/*
 * Declares the hub backend's endpoints as Retrofit suspend functions. Each returns ApiResult with
 * a typed success body and DepartErrorResponse as the error body, so callers match on Success,
 * ApiError or UnknownError. Relative paths resolve against the configured base URL, paths starting
 * with a slash resolve from the host root, and @Url methods take the whole address from the
 * caller. List endpoints page with a limit and a last-id cursor; a null value for either drops
 * that query parameter from the URL.
 */
package app.network

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.ArriveTripRequest
import co.weldadex.mmdriver.commons.model.request.CompleteTripRequest
import co.weldadex.mmdriver.commons.model.request.CreateDgShipmentRequest
import co.weldadex.mmdriver.commons.model.request.DepartTripRequest
import co.weldadex.mmdriver.commons.model.request.DeviceDetailsRequest
import co.weldadex.mmdriver.commons.model.request.HandoverDgShipmentRequest
import co.weldadex.mmdriver.commons.model.request.InboundRequest
import co.weldadex.mmdriver.commons.model.request.ListStringRequest
import co.weldadex.mmdriver.commons.model.request.MawbManifestRequest
import co.weldadex.mmdriver.commons.model.request.MawbScanRequest
import co.weldadex.mmdriver.commons.model.request.ScanRequest
import co.weldadex.mmdriver.commons.model.request.ShipmentIdsRequest
import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest
import co.weldadex.mmdriver.commons.model.request.SubmitTruckUtilizationRequest
import co.weldadex.mmdriver.commons.model.request.TripPhotoRequest
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckOdometerRequest
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckSubmissionRequest
import co.weldadex.mmdriver.commons.model.request.TripSearchRequest
import co.weldadex.mmdriver.commons.model.response.DGTIDResponse
import co.weldadex.mmdriver.commons.model.response.DataBooleanResponse
import co.weldadex.mmdriver.commons.model.response.DataResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.DeviceDetailsResponse
import co.weldadex.mmdriver.commons.model.response.DgHubsResponse
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.response.EmptyResponse
import co.weldadex.mmdriver.commons.model.response.GetVehicleResponse
import co.weldadex.mmdriver.commons.model.response.HandoverDgShipmentResponse
import co.weldadex.mmdriver.commons.model.response.Hub
import co.weldadex.mmdriver.commons.model.response.ListResponse
import co.weldadex.mmdriver.commons.model.response.MawbListResponse
import co.weldadex.mmdriver.commons.model.response.MawbShipmentListResponse
import co.weldadex.mmdriver.commons.model.response.MawbShipmentScanListResponse
import co.weldadex.mmdriver.commons.model.response.MawbShipmentScanResponse
import co.weldadex.mmdriver.commons.model.response.SafetyCheckListResponse
import co.weldadex.mmdriver.commons.model.response.SafetyCheckStatusResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentScanResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentSearch
import co.weldadex.mmdriver.commons.model.response.SuccessData
import co.weldadex.mmdriver.commons.model.response.SuccessStatusResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.response.TripPhotoResponse
import co.weldadex.mmdriver.commons.model.response.TripShipmentScan
import co.weldadex.mmdriver.commons.model.response.TripShipmentScansResponse
import co.weldadex.mmdriver.commons.model.response.TruckTypeResponse
import co.weldadex.mmdriver.commons.model.shared.Shipment
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface HubApi {

    /**
     * Both bounds are required strings and are always sent. This path also takes POST in
     * createManifest.
     */
    @GET("hub/1.0/staff/manifests")
    suspend fun getManifests(
        @Query("from") from: String,
        @Query("to") to: String
    ): ApiResult<MawbListResponse, DepartErrorResponse>

    /**
     * The annotation gives no path, so the caller's url is used as given. An absolute url replaces
     * the base URL entirely, and a relative one resolves against it.
     */
    @PUT
    suspend fun updateDeviceDetails(
        @Url url: String,
        @Body request: DeviceDetailsRequest
    ): ApiResult<DeviceDetailsResponse, DepartErrorResponse>

    /**
     * A null limit or lastId leaves that parameter out. For example, getStayoverShipments(7, null,
     * null) requests hub/1.0/movement-trips/7/stayover-shipments with no query string.
     */
    @GET("hub/1.0/movement-trips/{tripId}/stayover-shipments")
    suspend fun getStayoverShipments(
        @Path("tripId") tripId: Long,
        @Query("limit") limit: Int?,
        @Query("last_id") lastId: Long?
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse>

    /**
     * Unlike the other paged calls, limit is a non-null Long and is_manifested is always sent as
     * true or false; only lastId may be omitted.
     */
    @GET("hub/1.0/mawbs/{id}/shipment-scans")
    suspend fun getMawbShipmentScans(
        @Path("id") id: Long,
        @Query("limit") limit: Long,
        @Query("last_id") lastId: Long?,
        @Query("is_manifested") isManifested: Boolean
    ): ApiResult<MawbShipmentListResponse, DepartErrorResponse>

    /**
     * This one lives under the movement-trip prefix rather than hub, so it resolves to a different
     * path tree on the same base URL.
     */
    @POST("movement-trip/1.0/vehicles/search")
    suspend fun searchVehicles(@Body request: ListStringRequest): ApiResult<DataResponse<GetVehicleResponse>, DepartErrorResponse>

    @GET("hub/1.0/movement-trips/truck-types")
    suspend fun getTruckTypes(): ApiResult<DataResponse<TruckTypeResponse>, DepartErrorResponse>

    @PUT("hub/1.0/movement-trips/{tripId}/complete")
    suspend fun completeTrip(
        @Path("tripId") tripId: Long,
        @Body request: CompleteTripRequest
    ): ApiResult<Trip, DepartErrorResponse>

    /**
     * is_verify travels as a query parameter alongside the JSON body, so the same body can be sent
     * with either flag value.
     */
    @PUT("hub/1.0/movement-trips/{tripId}/departure")
    suspend fun departTrip(
        @Path("tripId") tripId: Long,
        @Body request: DepartTripRequest,
        @Query("is_verify") isVerify: Boolean
    ): ApiResult<Trip, DepartErrorResponse>

    /**
     * Pages with last_shipment_id instead of last_id; a null value omits it.
     */
    @GET("hub/1.0/drivers/{driverId}/shipments")
    suspend fun getDriverShipments(
        @Path("driverId") driverId: Long,
        @Query("limit") limit: Int?,
        @Query("last_shipment_id") lastShipmentId: Long?
    ): ApiResult<ListResponse<Shipment>, DepartErrorResponse>

    @PUT("hub/1.0/movement-trips/{tripId}/arrival")
    suspend fun arriveTrip(
        @Path("tripId") tripId: Long,
        @Body request: ArriveTripRequest
    ): ApiResult<Trip, DepartErrorResponse>

    /**
     * Versioned 1.2 like submitVanInbound below. Both take InboundRequest, but the van variant
     * nests the trip under a driver id.
     */
    @POST("hub/1.2/movement-trips/{tripId}/shipments-hub-inbound")
    suspend fun submitHubInbound(
        @Path("tripId") tripId: Long,
        @Body request: InboundRequest
    ): ApiResult<SuccessStatusResponse, DepartErrorResponse>

    @POST("hub/1.2/drivers/{driverId}/trips/{tripId}/shipments-van-inbound")
    suspend fun submitVanInbound(
        @Path("driverId") driverId: Long,
        @Path("tripId") tripId: Long,
        @Body request: InboundRequest
    ): ApiResult<SuccessStatusResponse, DepartErrorResponse>

    @POST("hub/1.0/mawbs/shipment-scan")
    suspend fun scanMawbShipment(@Body request: MawbScanRequest): ApiResult<MawbShipmentScanResponse, DepartErrorResponse>

    /**
     * The leading slash makes this resolve from the host root, discarding any path in the base
     * URL, with systemId as the first segment. Retrofit URL-encodes that value.
     */
    @POST("/{systemId}/hub/dg-shipments/handover")
    suspend fun handoverDgShipment(
        @Path("systemId") systemId: String,
        @Body request: HandoverDgShipmentRequest
    ): ApiResult<HandoverDgShipmentResponse, DepartErrorResponse>

    /**
     * Also resolves from the host root, under a global prefix, and sends no body.
     */
    @POST("/global/hub/1.0/logout")
    suspend fun logout(): ApiResult<DataResponse<SuccessData>, DepartErrorResponse>

    @GET("hub/1.0/hubs/{hubId}")
    suspend fun getHub(@Path("hubId") hubId: Long): ApiResult<Hub, DepartErrorResponse>

    /**
     * Shares its path with submitSafetyCheck. The PUT here carries the odometer request, and the
     * POST there carries the full submission.
     */
    @PUT("hub/1.0/safety/checks/{tripId}")
    suspend fun updateSafetyCheck(
        @Path("tripId") tripId: Long,
        @Body request: TripSafetyCheckOdometerRequest
    ): ApiResult<DataBooleanResponse, DepartErrorResponse>

    /**
     * This GET and the DELETE in clearStaffShipmentScans address the same staff scan path.
     */
    @GET("hub/1.0/staff/shipment-scans")
    suspend fun getStaffShipmentScans(): ApiResult<MawbShipmentScanListResponse, DepartErrorResponse>

    /**
     * value is URL-encoded as one path segment, so a slash inside it becomes %2F rather than
     * adding a segment.
     */
    @GET("hub/dg-shipments/orders/{value}")
    suspend fun getDgOrder(@Path("value") value: String): ApiResult<DGTIDResponse, DepartErrorResponse>

    @GET("hub/dg-shipments/hubs")
    suspend fun getDgHubs(): ApiResult<DgHubsResponse, DepartErrorResponse>

    @POST("hub/1.0/staff/manifests")
    suspend fun createManifest(@Body request: MawbManifestRequest): ApiResult<SuccessStatusResponse, DepartErrorResponse>

    @DELETE("hub/1.0/staff/shipment-scans")
    suspend fun clearStaffShipmentScans(): ApiResult<SuccessStatusResponse, DepartErrorResponse>

    @GET("hub/dg-shipments/{id}")
    suspend fun getDgShipment(@Path("id") id: String): ApiResult<DgShipmentResponse, DepartErrorResponse>

    @POST("hub/1.0/safety/checks/{tripId}")
    suspend fun submitSafetyCheck(
        @Path("tripId") tripId: Long,
        @Body request: TripSafetyCheckSubmissionRequest
    ): ApiResult<EmptyResponse, DepartErrorResponse>

    @GET("hub/1.0/movement-trips/{tripId}/shipments")
    suspend fun getTripShipments(
        @Path("tripId") tripId: Long,
        @Query("limit") limit: Int?,
        @Query("last_id") lastId: Long?
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse>

    /**
     * All four filters are non-null and always sent; hasBeenReceived renders as true or false.
     */
    @GET("hub/dg-shipments/list")
    suspend fun listDgShipments(
        @Query("created_by") createdBy: String,
        @Query("transit_by") transitBy: String,
        @Query("received_by") receivedBy: String,
        @Query("has_been_received") hasBeenReceived: Boolean
    ): ApiResult<ListResponse<DgShipmentResponse>, DepartErrorResponse>

    @POST("hub/1.0/movement-trips/{id}/truck-utilization")
    suspend fun submitTruckUtilization(
        @Path("id") id: Long,
        @Body request: SubmitTruckUtilizationRequest
    ): ApiResult<SuccessStatusResponse, DepartErrorResponse>

    @POST("hub/1.0/movement-trips/{tripId}/photos")
    suspend fun uploadTripPhotos(
        @Path("tripId") tripId: Long,
        @Body request: TripPhotoRequest
    ): ApiResult<TripPhotoResponse, DepartErrorResponse>

    /**
     * Takes the full hub address from the caller instead of the hubId path that getHub builds.
     */
    @GET
    suspend fun getHubByUrl(@Url url: String): ApiResult<Hub, DepartErrorResponse>

    @GET("hub/1.1/safety/checks/approval/{tripId}")
    suspend fun getSafetyCheckApproval(@Path("tripId") tripId: Long): ApiResult<DataResponse<SafetyCheckStatusResponse>, DepartErrorResponse>

    @POST("hub/dg-shipments")
    suspend fun createDgShipment(@Body request: CreateDgShipmentRequest): ApiResult<DgShipmentResponse, DepartErrorResponse>

    @POST("hub/1.0/movement-trips/{tripId}/scan-inbound")
    suspend fun scanInbound(
        @Path("tripId") tripId: Long,
        @Body request: ScanRequest,
        @Query("force") force: Boolean
    ): ApiResult<ShipmentScanResponse, DepartErrorResponse>

    /**
     * The page size is fixed in the path as limit=100 and cannot be changed per call.
     */
    @POST("hub/1.2/shipments/search?limit=100")
    suspend fun searchShipments(@Body request: ShipmentSearchRequest): ApiResult<ShipmentSearch.ShipmentSearchResponse, DepartErrorResponse>

    /**
     * Callers that omit revalidate send true, so sending false must be explicit.
     */
    @GET("hub/1.1/drivers/{driverId}/trips/{tripId}/shipments")
    suspend fun getDriverTripShipments(
        @Path("driverId") driverId: Long,
        @Path("tripId") tripId: Long,
        @Query("limit") limit: Int?,
        @Query("last_id") lastId: Long?,
        @Query("revalidate") revalidate: Boolean = true
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse>

    /**
     * Combines a JSON search body with limit and last_id query paging; nulls omit them.
     */
    @POST("hub/1.1/movement-trips/search?")
    suspend fun searchTrips(
        @Body request: TripSearchRequest,
        @Query("limit") limit: Int?,
        @Query("last_id") lastId: Long?
    ): ApiResult<Trip.TripResponse, DepartErrorResponse>

    /**
     * include_drivers is required and always sent as true or false.
     */
    @GET("hub/1.1/movement-trips/{tripId}")
    suspend fun getTrip(
        @Path("tripId") tripId: Long,
        @Query("include_drivers") includeDrivers: Boolean
    ): ApiResult<Trip, DepartErrorResponse>

    @POST("hub/1.0/drivers/{driverId}/trips/{tripId}/shipments/approve")
    suspend fun approveShipments(
        @Path("driverId") driverId: Long,
        @Path("tripId") tripId: Long,
        @Body request: ShipmentIdsRequest
    ): ApiResult<DataBooleanResponse, DepartErrorResponse>

    /**
     * refresh is required and always sent.
     */
    @GET("hub/1.0/safety/checks")
    suspend fun getSafetyChecks(@Query("refresh") refresh: Boolean): ApiResult<SafetyCheckListResponse, DepartErrorResponse>

    /**
     * Same paging and response type as getTripShipments and getStayoverShipments; only the path
     * differs.
     */
    @GET("hub/1.0/movement-trips/{tripId}/missing-shipments")
    suspend fun getMissingShipments(
        @Path("tripId") tripId: Long,
        @Query("limit") limit: Int?,
        @Query("last_id") lastId: Long?
    ): ApiResult<TripShipmentScansResponse, DepartErrorResponse>

    /**
     * Driver-scoped counterpart of scanInbound: it takes no force flag and returns a DataResponse
     * wrapping a TripShipmentScan.
     */
    @POST("hub/1.1/drivers/{driverId}/trips/{tripId}/scan-inbound")
    suspend fun scanDriverInbound(
        @Path("driverId") driverId: Long,
        @Path("tripId") tripId: Long,
        @Body request: ScanRequest
    ): ApiResult<DataResponse<TripShipmentScan>, DepartErrorResponse>
}
