/*
 * Wraps one repository call in a LiveData stream of Resource states for the UI. Each call to
 * fetchDgShipments builds a new liveData block that emits loading first, then either the
 * repository result as success or an error carrying the exception message.
 */
package co.weldadex.mmdriver.features.dgdashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.response.ListResponse
import co.weldadex.mmdriver.commons.repository.DGRepository
import co.weldadex.mmdriver.commons.utils.Resource
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

class DgDashboardViewModel @Inject constructor(
    private val dgRepository: DGRepository
) : ViewModel() {

    fun fetchDgShipments(
        dgShipmentsRequest: DgShipmentsRequest
    ): LiveData<Resource<ListResponse<DgShipmentResponse>>> =
        liveData {
            emit(Resource.loading(null))
            // Only HttpException and IOException become error states; any other exception
            // propagates out of the block.
            try {
                emit(Resource.success(dgRepository.fetchDgShipments(dgShipmentsRequest)))
            } catch (exception: HttpException) {
                emit(Resource.error(data = null, message = exception.message ?: "Unknown error"))
            } catch (exception: IOException) {
                emit(Resource.error(data = null, message = exception.message ?: "Unknown error"))
            }
        }
}
