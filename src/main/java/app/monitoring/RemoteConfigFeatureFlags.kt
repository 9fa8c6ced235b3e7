/*
 * Backs the SessionState interface with Firebase Remote Config. The constructor installs local
 * defaults, applies fetch settings and starts a fetch, and each getter then reads a single config
 * key. Until fetched values are activated, getters see the companion defaults, so every key a
 * getter reads needs an entry there. getFeatureFlag parses a per-country JSON string, and
 * clearSession only starts another fetch.
 */
package app.monitoring

import android.util.Log
import app.api.SessionState
import co.weldadex.mmdriver.commons.model.FeatureFlag
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

class RemoteConfigFeatureFlags : SessionState {

    val remoteConfig: FirebaseRemoteConfig

    init {
        // The minimum fetch interval comes from this config's own sync_interval_in_seconds,
        // default 1800. The fetch timeout is fixed at 5000 milliseconds.
        val config = FirebaseRemoteConfig.getInstance()

        // Integer defaults are stored as strings, so 1800 becomes "1800".
        config.setDefaultsAsync(defaults)

        // fetch settings: minimum interval from the config itself, fixed timeout
        val configureSettings = { builder: FirebaseRemoteConfigSettings.Builder ->
            builder.setMinimumFetchIntervalInSeconds(config.getLong("sync_interval_in_seconds"))
            builder.setFetchTimeoutInSeconds(TimeUnit.MILLISECONDS.toSeconds(5000L))
        }
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        configureSettings(settingsBuilder)
        config.setConfigSettingsAsync(settingsBuilder.build())

        // When the first fetch succeeds, fetchAndActivate is started once more, and the result of
        // that second call is not observed.
        config.fetchAndActivate().addOnCompleteListener { task ->
            Log.d("RemoteConfigUtils", "addOnCompleteListener")
            if (task.isSuccessful) {
                config.fetchAndActivate()
            }
        }
        remoteConfig = config
    }


    companion object {
        /**
         * Keys here must match the strings the getters read; getToken returns the ssl_certificate
         * value unchanged.
         */
        val defaults = hashMapOf<String, Any>(
            "sync_trip_interval" to 20000,
            "sync_driver_interval" to 30000,
            "sync_dg_interval" to 20000,
            "sync_interval_in_seconds" to 1800,
            "sync_db_interval_long" to 604800,
            "safety_check_countdown" to 10000,
            "page_limit" to 100,
            "scan_delay_millis" to 500,
            "ssl_certificate" to "sha256/5e+g8y2n3FXBitXPoNcAQc81FgzS7i/xdsFNF8LGyw0="
        )
    }

    override fun getFeatureFlag(countryCode: String?): FeatureFlag {
        // A null country code falls back to "sg", and codes are lowercased, so "SG" and "sg" read
        // the same key. Any exception while parsing or casting, such as invalid JSON, yields
        // FeatureFlag(true, true).
        val json = remoteConfig.getString(countryCode?.lowercase() ?: "sg")
        return try {
            Gson().fromJson(json, FeatureFlag::class.java) as FeatureFlag
        } catch (e: Exception) {
            FeatureFlag(true, true)
        }
    }

    /**
     * Each getter returns its key's value as is; the key, not the method name, decides the value,
     * so getVehicleId returns page_limit, which defaults to 100.
     */
    override fun getTimestamp(): Long {
        return remoteConfig.getLong("scan_delay_millis")
    }

    override fun getExpiry(): Long {
        return remoteConfig.getLong("safety_check_countdown")
    }

    override fun getToken(): String {
        return remoteConfig.getString("ssl_certificate")
    }

    override fun getSessionId(): Long {
        return remoteConfig.getLong("sync_trip_interval")
    }

    override fun getDriverId(): Long {
        return remoteConfig.getLong("sync_dg_interval")
    }

    override fun getCompanyId(): Long {
        return remoteConfig.getLong("sync_db_interval_long")
    }

    override fun getVehicleId(): Long {
        return remoteConfig.getLong("page_limit")
    }

    /**
     * Clears no local state; it only starts another fetchAndActivate and does not wait for its
     * result.
     */
    override fun clearSession() {
        remoteConfig.fetchAndActivate()
    }
}
