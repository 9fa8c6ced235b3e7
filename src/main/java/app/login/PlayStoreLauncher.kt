/*
 * Sends the user to this app's Play Store page, trying the store app first, then a browser, and
 * finally showing a toast.
 */
package app.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import co.weldadex.mmdriver.features.login.LoginActivity

/**
 * Holds the LoginActivity only to start intents and show the toast from it.
 */
class PlayStoreLauncher(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        // The store URI needs an installed store app; ActivityNotFoundException means none can
        // handle it.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${Companion.PLAY_STORE_LINK_SUFFIX}")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // Falls back to the web page, which any browser can open.
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("${Companion.PLAY_STORE_WEB_LINK_PREFIX}${Companion.PLAY_STORE_LINK_SUFFIX}")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                // Reached only when neither the store app nor a browser resolves the intent.
                Toast.makeText(
                    activity,
                    Companion.PLAY_STORE_NOT_FOUND_MESSAGE,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private companion object {
        // Play store details
        const val PLAY_STORE_LINK_SUFFIX = "com.example.driverapp"
        const val PLAY_STORE_WEB_LINK_PREFIX = "https://play.google.com/store/apps/details?id="
        const val PLAY_STORE_NOT_FOUND_MESSAGE = "Unable to find play store. " +
                "Please update the app manually through your play store app"
    }
}
