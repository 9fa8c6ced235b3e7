/*
 * Holds one shipment as an immutable value. As a data class, its equality, hashCode and copy cover
 * every constructor field, and Serializable lets it pass through Java serialization.
 */
package co.weldadex.mmdriver.database.entity

import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import java.io.Serializable

/**
 * Only the nine hub fields lack defaults and must be given. The rest default to id -1, empty uuid
 * and userId, null mawb, comments and times, PENDING status, zero orders, type OTHERS, source
 * MANUAL and not reprocessed.
 */
data class ShipmentEntity(
    val id: Long = -1,
    val uuid: String = "",
    val userId: String = "",
    val mawb: String? = null,
    val originHubCountry: String,
    val originHubId: Long,
    val originHubName: String,
    val destinationHubCountry: String,
    val destinationHubId: Long,
    val destinationHubName: String,
    val currentHubCountry: String,
    val currentHubId: Long,
    val currentHubName: String,
    val status: ShipmentStatus = ShipmentStatus.PENDING,
    val ordersCount: Int = 0,
    val comments: String? = null,
    val createdAt: Long? = null,
    val transitAt: Long? = null,
    val completedAt: Long? = null,
    val arrivalDateTime: Long? = null,
    val shipmentType: String = "OTHERS",
    val shipmentEntrySource: String = "MANUAL",
    val reprocessed: Boolean = false
) : Serializable
