/*
 * Handles Firebase Cloud Messaging callbacks. Incoming messages are only logged. A refreshed token
 * is checked against the login flag and the stored token in the app config's shared preferences.
 * onCreate builds the registration helper from the app's dependency component, and onNewToken
 * reads its config, so the helper must exist before any token callback.
 */
package co.weldadex.mmdriver.commons.service

import android.util.Log

import co.weldadex.mmdriver.MmDriverApp

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import fcm.FcmTokenRegistrationUtil

/**
 * Service implementation for handling FCM message and token
 */
class FcmService : FirebaseMessagingService() {

    /**
     * Set in onCreate, and reading it earlier throws because it is lateinit.
     */
    lateinit var mFcmTokenRegistrationUtil: FcmTokenRegistrationUtil

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "fcm message received, data: ${remoteMessage.data}")

        // A message with only a notification payload stops here, so its body is never logged.
        if (remoteMessage.data.isEmpty()) {
            Log.d(TAG, "Message data payload is empty")
            return
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message Notification Body: ${remoteMessage.notification?.body}")
        }
    }

    override fun onNewToken(refreshedToken: String) {
        Log.d(TAG, "FCM token is refreshed, $refreshedToken")
        val appConfig = mFcmTokenRegistrationUtil.appConfig
        // Only a logged-in user with a non-blank token is registered
        if (appConfig.sharedPref.getBoolean("IS_LOGGED_IN", false) && !refreshedToken.isBlank()) {
            Log.d("a", "initial request to send refreshed token to server")
            // A null stored token never equals the refreshed one, so a first token takes the else
            // branch.
            if (appConfig.sharedPref.getString("FCM_TOKEN", null).equals(refreshedToken, ignoreCase = false)) {
                Log.d("a", "FCM token is already updated, not sending")
            } else {
                Log.d("a", "send token, attempt 10")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val appComponent = (this.application as MmDriverApp).appComponent
        this.mFcmTokenRegistrationUtil =
            FcmTokenRegistrationUtil(appComponent.appConfigProvider.get())
    }

    companion object {
        private const val TAG = "FcmService"
    }
}
