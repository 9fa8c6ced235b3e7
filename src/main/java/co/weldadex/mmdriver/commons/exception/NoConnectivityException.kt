/*
 * An IOException subtype whose fixed message reports that there is no internet connection.
 */
package co.weldadex.mmdriver.commons.exception

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String?
        get() = "No Internet Connection"
}
