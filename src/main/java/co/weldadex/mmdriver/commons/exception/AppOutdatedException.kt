/*
 * An IOException subtype whose message is fixed, asking the user to update the app.
 */
package co.weldadex.mmdriver.commons.exception

import java.io.IOException

class AppOutdatedException : IOException() {
    override val message: String?
        get() = "App is outdated. please update Middle Mile Driver App to the latest version"
}
