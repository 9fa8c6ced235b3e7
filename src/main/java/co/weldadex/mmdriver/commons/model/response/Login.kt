package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.DriverBean
import com.google.gson.annotations.SerializedName

/**
 * What a login gives: the access token and its expiry (epoch millis), the driver's system and
 * the driver.
 */
data class Login(
    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("expiration_date")
    val expirationDate: Long,

    @SerializedName("system_id")
    val systemId: String,

    @SerializedName("driver_id")
    val driverId: Long,

    @SerializedName("driver")
    val driver: DriverBean
) {
    data class LoginResponse(
        @SerializedName("nv")
        val nv: Boolean,

        @SerializedName("data")
        val data: Login
    )
}
