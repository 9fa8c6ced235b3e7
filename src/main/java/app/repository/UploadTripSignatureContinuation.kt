/*
 * Sends one signature photo record for a trip by wrapping the URL and scan data in a
 * TripPhotoRequest.
 */
package app.repository

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.TripPhotoRequest

/** Suspend block of TripRepositoryImpl.uploadTripSignature. */
class UploadTripSignatureContinuation(
    val `$tripId`: Long,
    val `$url`: String,
    val `$scanData`: String,
    val `$this`: TripRepositoryImpl,
    val `$requestId`: Long,
) {
    suspend fun invoke(): ApiResult<Unit> {
        val request = TripPhotoRequest(
            tripId = `$tripId`,
            photoType = "SIGNATURE",
            photoUrl = `$url`,
            scanData = `$scanData`,
        )
        // The call is keyed by requestId, while tripId travels inside the body. The result is
        // returned unchanged.
        val result = `$this`.apiService.uploadTripPhotos(`$requestId`, request)
        return result
    }
}
