/*
 * Room entity for the dg_shipment table, holding its own columns plus an embedded ShipmentEntity
 * flattened into the same row. It is Serializable so that whole instances can pass through Java
 * serialization.
 */
package co.weldadex.mmdriver.database.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * Room never generates the id, so callers must supply it, and -1 is only the default.
 */
@Entity(tableName = "dg_shipment")
data class DgShipmentEntity(
    @PrimaryKey
    val id: Long = -1,
    @ColumnInfo(name = "created_by")
    val createdBy: String? = null,
    @ColumnInfo(name = "transit_by")
    val transitBy: String? = null,
    @ColumnInfo(name = "received_by")
    val receivedBy: String? = null,
    @Embedded
    val shipment: ShipmentEntity,
    @ColumnInfo(name = "delivery_date")
    val deliveryDate: Long? = null,
    // Local
    @ColumnInfo(name = "local_updated_at")
    var localUpdatedAt: Long? = null
): Serializable
