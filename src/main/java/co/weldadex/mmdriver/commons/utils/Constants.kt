/*
 * Holds the driver login endpoint path as a compile-time constant.
 */
package co.weldadex.mmdriver.commons.utils

object Constants {

    const val DRIVER_LOGIN_URL = "/global/driver/2.0/login"
}
