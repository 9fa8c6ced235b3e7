package app.monitoring

import android.util.Log
import app.api.SessionState
import co.weldadex.mmdriver.commons.model.FeatureFlag
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RemoteConfigFeatureFlags : SessionState {

    val remoteConfig: a9.e_2

    init {
        // The minimum fetch interval comes from this config's own sync_interval_in_seconds,
        // default 1800. The fetch timeout is fixed at 5000.
        val config = z6.e_2.c().b(a9.i_2::class.java).a("firebase")

        // fetch settings: minimum interval from the config itself, fixed timeout
        val configureSettings = { builder: a9.f_2.a_2 ->
            builder.b(config.d("sync_interval_in_seconds"))
            builder.a(5000L)
        }
        val settingsBuilder = a9.f_2.a_2()
        configureSettings(settingsBuilder)
        val settings = a9.f_2(settingsBuilder)
        h5.j_2.c(config.b, k8.j_2(1, config, settings))

        // defaults are stored as strings in the defaults container
        val stringDefaults = HashMap<String, String>()
        // ByteArray values are decoded as UTF-8, and everything else goes through toString, so
        // 1800 becomes "1800".
        for ((key, value) in defaults) {
            if (value is ByteArray) {
                stringDefaults[key] = String(value)
                continue
            }
            stringDefaults[key] = value.toString()
        }
        val defaultsContainer = try {
            b9.f_2(JSONObject(stringDefaults), b9.f_2.g, JSONArray(), JSONObject(), 0L)
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            h5.j_2.e(null)
            null
        }
        if (defaultsContainer != null) {
            config.e.d(defaultsContainer).m(i7.m_2.INSTANCE, i7.l_2(15))
        }

        config.a().b(ListenerCallback(0, config))
        remoteConfig = config
    }


    companion object {
        /**
         * Integer values are read back as Long through d(). Keys ending in interval or millis hold
         * milliseconds, except sync_interval_in_seconds.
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
        // The country code is lowercased, and a null code falls back to "sg".
        val json = remoteConfig.e(countryCode?.lowercase() ?: "sg")
        return try {
            Gson().b(FeatureFlag::class.java, json) as FeatureFlag
        } catch (e: Exception) {
            FeatureFlag(true, true)
        }
    }

    override fun getTimestamp(): Long {
        // This getter returns scan_delay_millis, default 500, and each getter below reads the key
        // shown in its body.
        return remoteConfig.d("scan_delay_millis")
    }

    override fun getExpiry(): Long {
        return remoteConfig.d("safety_check_countdown")
    }

    override fun getToken(): String {
        return remoteConfig.e("ssl_certificate")
    }

    override fun getSessionId(): Long {
        return remoteConfig.d("sync_trip_interval")
    }

    override fun getDriverId(): Long {
        return remoteConfig.d("sync_dg_interval")
    }

    override fun getCompanyId(): Long {
        return remoteConfig.d("sync_db_interval_long")
    }

    override fun getVehicleId(): Long {
        return remoteConfig.d("page_limit")
    }

    override fun clearSession() {
        remoteConfig.a()
    }
}
