/*
 * Copies DgShipmentResponse items into the local database through the repository's dgShipmentDao,
 * with one insert per item. Each nested shipment is flattened into a ShipmentEntity, and every
 * Date is turned into epoch milliseconds. Build it with the list and the repository, then call it
 * like a function from a coroutine.
 */
package app.repository

import co.weldadex.mmdriver.commons.model.response.DgShipmentResponse
import co.weldadex.mmdriver.database.entity.DgShipmentEntity
import co.weldadex.mmdriver.database.entity.ShipmentEntity
import java.util.Date

/**
 * Only holds its inputs. Nothing is written until invoke runs, and invoking the same instance
 * again repeats every insert.
 */
class DgShipmentInsertCoroutine(
    private val shipments: List<DgShipmentResponse>,
    private val repository: DgShipmentLocalRepositoryImpl
) {
    suspend operator fun invoke() {
        for (item in shipments) {
            // Responses without a shipment are skipped entirely, so nothing is stored for them,
            // including their createdBy, transitBy and receivedBy values.
            if (item.shipment == null)
                continue

            // The outer entity reuses the shipment id as its own key. Optional dates go through
            // ?.time, so a missing date stays null instead of becoming zero; for example, a
            // deliveryDate one second after the epoch is stored as 1000. The last constructor
            // argument and localUpdatedAt each come from a fresh Date(), so both record the insert
            // time.
            repository.dgShipmentDao.insert(
                DgShipmentEntity(
                    item.shipment!!.id,
                    item.createdBy,
                    item.transitBy,
                    item.receivedBy,
                    ShipmentEntity(
                        item.shipment!!.id,
                        item.shipment!!.uuid,
                        item.shipment!!.userId,
                        item.shipment!!.mawb,
                        item.shipment!!.originHubCountry,
                        item.shipment!!.originHubId,
                        item.shipment!!.originHubName,
                        item.shipment!!.destinationHubCountry,
                        item.shipment!!.destinationHubId,
                        item.shipment!!.destinationHubName,
                        item.shipment!!.currentHubCountry,
                        item.shipment!!.currentHubId,
                        item.shipment!!.currentHubName,
                        item.shipment!!.status,
                        item.shipment!!.ordersCount,
                        item.shipment!!.comments,
                        item.shipment!!.createdAt?.time,
                        item.shipment!!.transitAt?.time,
                        item.shipment!!.completedAt?.time,
                        item.shipment!!.arrivalDateTime?.time,
                        item.shipment!!.shipmentType,
                        item.shipment!!.shipmentEntrySource,
                        item.shipment!!.reprocessed
                    ),
                    item.deliveryDate?.time,
                    Date().time
                ).apply { localUpdatedAt = Date().time }
            )
        }
    }
}
