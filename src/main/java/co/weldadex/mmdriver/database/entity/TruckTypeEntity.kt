/*
 * Holds a truck type and a mutable local update time, serializable for storage.
 */
package co.weldadex.mmdriver.database.entity

import java.io.Serializable

data class TruckTypeEntity(
    val id: Long,
    val truckType: String,
    var localUpdatedAt: Long? = null,
) : Serializable
