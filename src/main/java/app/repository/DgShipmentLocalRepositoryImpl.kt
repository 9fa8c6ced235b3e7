/*
 * Implements DgShipmentApi against a local ShipmentDao and does all DAO work on Dispatchers.IO
 * through withContext. Four no-argument operations each run one cleanup step. submitDgShipments
 * hands a non-null list to DgShipmentInsertCoroutine. getDgShipmentList picks one of three DAO
 * queries from the request and converts each stored entity into a DgShipmentResponse. Besides the
 * DAO and the dispatcher, the class keeps no state.
 */
package app.repository

import app.api.DgShipmentApi
import app.dao.ShipmentDao
import co.weldadex.mmdriver.commons.model.request.DgShipmentsRequest
import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import co.weldadex.mmdriver.database.entity.DgShipmentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Local implementation of DgShipmentApi backed by the dg shipment DAO.
 */
class DgShipmentLocalRepositoryImpl(val dgShipmentDao: ShipmentDao) : DgShipmentApi {

    /**
     * Every method below shares this dispatcher. withContext suspends the caller until the block
     * ends, so each method returns only after its work is done.
     */
    val dispatcher = Dispatchers.IO

    /**
     * Delegates to the DAO's purge. The trailing Unit makes the block's result Unit whatever purge
     * returns.
     */
    override suspend fun scanDgShipment() {
        withContext(dispatcher) {
            dgShipmentDao.purge()
            Unit
        }
    }

    /**
     * Runs deleteDriverDgShipments on the IO dispatcher. Like the other no-argument operations, it
     * lets any exception from the call propagate to the caller.
     */
    override suspend fun departDgShipments() {
        withContext(dispatcher) {
            deleteDriverDgShipments()
            Unit
        }
    }

    /**
     * Runs deleteHistoryDgShipments on the IO dispatcher and returns nothing.
     */
    override suspend fun arriveDgShipments() {
        withContext(dispatcher) {
            deleteHistoryDgShipments()
            Unit
        }
    }

    /**
     * Runs deleteAllAfter8Days on the IO dispatcher and returns nothing.
     */
    override suspend fun updateDgShipment() {
        withContext(dispatcher) {
            deleteAllAfter8Days()
            Unit
        }
    }

    override suspend fun submitDgShipments(shipments: List<DgShipmentResponse>?) {
        // A null list returns at once without switching dispatcher, so nothing is inserted. An
        // empty list still reaches the insert step.
        val list = shipments ?: return
        withContext(dispatcher) {
            // The repository itself is passed along with the list. invoke is awaited inside the IO
            // context, so this method returns after the insert completes.
            DgShipmentInsertCoroutine(list, this@DgShipmentLocalRepositoryImpl).invoke()
            Unit
        }
    }

    override suspend fun getDgShipmentList(request: DgShipmentsRequest): List<DgShipmentResponse>? {
        return withContext(dispatcher) {
            // Branch order matters because a null transitBy selects getFailed even when
            // hasBeenReceived is true. For example, transitBy set with hasBeenReceived true gives
            // getPending, and transitBy set with hasBeenReceived false gives getAll.
            val source: List<DgShipmentEntity>? = when {
                request.transitBy == null -> dgShipmentDao.getFailed()
                request.hasBeenReceived -> dgShipmentDao.getPending()
                else -> dgShipmentDao.getAll()
            }
            // A null query result is returned as null, while an empty result yields an empty list.
            if (source == null) return@withContext null

            // Presized to the entity count because exactly one response is built per entity, and
            // source order is kept.
            val result = ArrayList<DgShipmentResponse>(source.size)
            for (entity in source) {
                // mawb is taken over, and orders is always empty. Epoch-millisecond
                // timestamps become Date, and null timestamps stay null.
                result.add(
                    DgShipmentResponse(
                        createdBy = entity.createdBy,
                        transitBy = entity.transitBy,
                        receivedBy = entity.receivedBy,
                        shipment = ShipmentDetail(
                            id = entity.shipment.id,
                            uuid = entity.shipment.uuid,
                            userId = entity.shipment.userId,
                            mawb = entity.shipment.mawb,
                            originHubCountry = entity.shipment.originHubCountry,
                            originHubId = entity.shipment.originHubId,
                            originHubName = entity.shipment.originHubName,
                            destinationHubCountry = entity.shipment.destinationHubCountry,
                            destinationHubId = entity.shipment.destinationHubId,
                            destinationHubName = entity.shipment.destinationHubName,
                            currentHubCountry = entity.shipment.currentHubCountry,
                            currentHubId = entity.shipment.currentHubId,
                            currentHubName = entity.shipment.currentHubName,
                            status = entity.shipment.status,
                            null,
                            orders = emptyList(),
                            ordersCount = entity.shipment.ordersCount,
                            comments = entity.shipment.comments,
                            createdAt = entity.shipment.createdAt?.let { Date(it) },
                            transitAt = entity.shipment.transitAt?.let { Date(it) },
                            completedAt = entity.shipment.completedAt?.let { Date(it) },
                            arrivalDateTime = entity.shipment.arrivalDateTime?.let { Date(it) },
                            shipmentType = entity.shipment.shipmentType,
                            shipmentEntrySource = entity.shipment.shipmentEntrySource,
                            null,
                            null,
                            null,
                            null,
                            reprocessed = entity.shipment.reprocessed,
                        ),
                        deliveryDate = entity.deliveryDate?.let { Date(it) },
                    )
                )
            }
            result
        }
    }
}
