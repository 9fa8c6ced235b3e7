/*
 * Declares two suspending lookups that each return one Hub for a hub id.
 */
package co.weldadex.mmdriver.commons.repository

import co.weldadex.mmdriver.commons.model.response.Hub

interface SortRepository {
    suspend fun getHubById(hubId: Long): Hub
    suspend fun getHubByIdWithUrl(hubId: Long): Hub
}
