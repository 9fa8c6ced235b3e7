/*
 * Reacts to an authentication challenge with code 401 by clearing the stored access token and
 * setting IS_LOGGED_IN to false. Other codes leave the preferences untouched.
 */
package app.network

import prefs.AppPreferences
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class LogoutOnUnauthorizedListener(private val session: AppPreferences) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code == 401) {
            session.sharedPref.putString("ACCESS_TOKEN", null)
            session.sharedPref.editor?.putBoolean("IS_LOGGED_IN", false)?.commit()
        }
        // Never retries; the unauthorized response goes back to the caller
        return null
    }

}
