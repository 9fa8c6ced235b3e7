/*
 * Declares accessors for the session's ids, token, timestamp, expiry and named feature flags, plus
 * clearSession.
 */
package app.api

import co.weldadex.mmdriver.commons.model.FeatureFlag

interface SessionState {
    fun getDriverId(): Long
    fun getCompanyId(): Long
    fun getVehicleId(): Long
    fun getSessionId(): Long
    fun clearSession()
    fun getFeatureFlag(name: String?): FeatureFlag
    fun getTimestamp(): Long
    fun getExpiry(): Long
    fun getToken(): String
}
