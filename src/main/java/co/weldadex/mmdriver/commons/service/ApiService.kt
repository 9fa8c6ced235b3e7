/*
 * Declares the main backend API as a Retrofit interface, which RestClient turns into an
 * implementation, so every call passes through that client's interceptors and authenticator. All
 * methods are suspend functions that return the parsed body directly, so a non-2xx status reaches
 * the caller as an exception rather than as a value. Endpoints cover dg-shipments, driver and hub
 * lookups, and movement trips with their shipment lists, scans, inbounds, photos and state
 * changes. Several list endpoints take limit and last_id query values for paging.
 */
package co.weldadex.mmdriver.commons.service

import co.weldadex.mmdriver.commons.model.request.ArriveTripRequest
import co.weldadex.mmdriver.commons.model.request.CompleteTripRequest
import co.weldadex.mmdriver.commons.model.request.CreateDgShipmentRequest
import co.weldadex.mmdriver.commons.model.request.DepartTripRequest
import co.weldadex.mmdriver.commons.model.request.InboundRequest
import co.weldadex.mmdriver.commons.model.request.ScanRequest
import co.weldadex.mmdriver.commons.model.request.ShipmentSearchRequest
import co.weldadex.mmdriver.commons.model.request.TripPhotoRequest
import co.weldadex.mmdriver.commons.model.request.TripSearchRequest
import co.weldadex.mmdriver.commons.model.response.DGTIDResponse
import co.weldadex.mmdriver.commons.model.response.DgHubsResponse
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.response.Driver
import co.weldadex.mmdriver.commons.model.response.DriversResponse
import co.weldadex.mmdriver.commons.model.response.Hub
import co.weldadex.mmdriver.commons.model.response.InboundResponse
import co.weldadex.mmdriver.commons.model.response.ListResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentScanResponse
import co.weldadex.mmdriver.commons.model.response.ShipmentSearch
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.response.TripPhotoResponse
import co.weldadex.mmdriver.commons.model.response.TripShipmentScansResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    @GET("hub/dg-shipments/hubs")
    suspend fun fetchDgHubs(): DgHubsResponse

    /**
     * Retrofit URL-encodes the path value by default, so characters such as a slash stay inside
     * this one segment instead of splitting the path.
     */
    @GET("hub/dg-shipments/orders/{value}")
    suspend fun checkParcelValue(@Path("value") value: String): DGTIDResponse

    @POST("hub/dg-shipments")
    suspend fun createDgShipment(@Body request: CreateDgShipmentRequest): DgShipmentResponse

    /**
     * Each filter defaults to null, and Retrofit leaves null query parameters out, so a call with
     * no arguments requests the list with no created_by, transit_by or received_by filter.
     */
    @GET("hub/dg-shipments/list")
    suspend fun fetchDgShipments(
        @Query("created_by") createdBy: String? = null,
        @Query("transit_by") transitBy: String? = null,
        @Query("received_by") receivedBy: String? = null
    ): ListResponse<DgShipmentResponse>

    @GET("driver/1.2/drivers/{driverId}")
    suspend fun getDriverDetail(@Path("driverId") driverId: Long): Driver.DriverResponse

    /**
     * This overload takes a URL that replaces the annotated path; a relative one resolves against
     * the base URL configured in RestClient. getHubById below follows the same pattern.
     */
    @GET
    suspend fun getDriverDetail(@Url url: String): Driver.DriverResponse

    /**
     * driverIds goes out as a single query value, so the caller must already have joined the ids
     * into the one string the server expects.
     */
    @GET("driver/1.1/drivers")
    suspend fun getDriversByIds(@Query("driverIds") driverIds: String): DriversResponse

    @GET("sort/2.0/hubs/{hubId}")
    suspend fun getHubById(@Path("hubId") hubId: Long): Hub

    @GET
    suspend fun getHubById(@Url url: String): Hub

    @GET("hub/1.0/movement-trips/{tripId}")
    suspend fun getTripById(@Path("tripId") tripId: Long): Trip

    /**
     * Search criteria travel in the POST body and paging travels in the query. A null limit or
     * lastId is omitted, so limit = 50 with lastId = null sends only limit.
     */
    @POST("hub/1.1/movement-trips/search?")
    suspend fun getTrips(
        @Body tripSearchRequest: TripSearchRequest,
        @Query("limit") limit: Int?,
        @Query("last_id") lastId: Long?
    ): Trip.TripResponse

    /**
     * Takes the same limit and last_id pair as getTrips, each dropped when null; the missing and
     * stayover lists below have the same shape and response type.
     */
    @GET("hub/1.0/movement-trips/{tripId}/shipments")
    suspend fun getTripShipments(
        @Path("tripId") tripId: Long,
        @Query("limit") limit: Int?,
        @Query("last_id") lastId: Long?
    ): TripShipmentScansResponse

    @GET("hub/1.0/movement-trips/{tripId}/missing-shipments")
    suspend fun getTripMissingShipments(
        @Path("tripId") tripId: Long,
        @Query("limit") limit: Int?,
        @Query("last_id") lastId: Long?
    ): TripShipmentScansResponse

    @GET("hub/1.0/movement-trips/{tripId}/stayover-shipments")
    suspend fun getTripStayoverShipments(
        @Path("tripId") tripId: Long,
        @Query("limit") limit: Int?,
        @Query("last_id") lastId: Long?
    ): TripShipmentScansResponse

    /**
     * hubInbound and vanInbound share InboundRequest and InboundResponse and differ only in the
     * path segment that selects hub or van inbound.
     */
    @POST("hub/1.0/movement-trips/{tripId}/shipments-hub-inbound")
    suspend fun hubInbound(
        @Path("tripId") tripId: Long,
        @Body request: InboundRequest
    ): InboundResponse

    @PUT("hub/1.0/movement-trips/{tripId}/arrival")
    suspend fun registerTripArrival(
        @Path("tripId") tripId: Long,
        @Body arriveTripRequest: ArriveTripRequest
    ): Trip

    /**
     * isVerify is a required query flag sent next to the body, so every departure call must state
     * it explicitly.
     */
    @PUT("hub/1.0/movement-trips/{tripId}/departure")
    suspend fun registerTripDeparture(
        @Path("tripId") tripId: Long,
        @Body departTripRequest: DepartTripRequest,
        @Query("is_verify") isVerify: Boolean
    ): Trip

    @PUT("hub/1.0/movement-trips/{tripId}/complete")
    suspend fun completeTrip(
        @Path("tripId") tripId: Long,
        @Body request: CompleteTripRequest
    ): Trip

    @POST("hub/1.0/movement-trips/{tripId}/scan-inbound")
    suspend fun scanInbound(
        @Path("tripId") tripId: Long,
        @Body shipmentScanRequest: ScanRequest
    ): ShipmentScanResponse

    @POST("hub/1.0/movement-trips/{tripId}/shipments-van-inbound")
    suspend fun vanInbound(
        @Path("tripId") tripId: Long,
        @Body request: InboundRequest
    ): InboundResponse

    @POST("hub/1.0/movement-trips/{tripId}/photos")
    suspend fun uploadTripPhoto(
        @Path("tripId") tripId: Long,
        @Body request: TripPhotoRequest
    ): TripPhotoResponse

    /**
     * The page size is fixed at 100 in the path, and there is no last_id, so callers can neither
     * change the size nor page past it here.
     */
    @POST("hub/1.2/shipments/search?limit=100")
    suspend fun searchShipment(
        @Body shipmentSearchRequest: ShipmentSearchRequest
    ): ShipmentSearch.ShipmentSearchResponse

    /**
     * Retrofit repeats a List query once per element, so ids [5, 9] become id=5&id=9. By default
     * events are requested and scans are not.
     */
    @GET("hub/1.1/shipments")
    suspend fun searchShipmentsByIds(
        @Query("include_scans") includeScans: Boolean = false,
        @Query("include_events") includeEvents: Boolean = true,
        @Query("id") shipmentIds: List<Long>
    ): ShipmentSearch.ShipmentSearchResponse
}
