package app.security

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI

/** Hands the trip tracker the app's Mixpanel instance. */
class InstanceProvider(private val context: Context) {

    fun getMixpanel(): MixpanelAPI = MixpanelAPI.getInstance(context, MIXPANEL_TOKEN, false)

    private companion object {
        const val MIXPANEL_TOKEN = "MM_DRIVER_MIXPANEL_TOKEN"
    }
}
