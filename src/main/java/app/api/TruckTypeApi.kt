/*
 * Declares reading, syncing and saving lists of TruckType, where reads may return null.
 */
package app.api

import co.weldadex.mmdriver.commons.model.TruckType

interface TruckTypeApi {
    suspend fun getTruckTypes(): List<TruckType>?
    suspend fun syncTruckTypes()
    suspend fun saveTruckTypes(types: List<TruckType>?)
}
