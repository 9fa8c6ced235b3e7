/*
 * Gson request body describing the device and app build: version code and name, OS, hardware
 * identifiers and a rooted flag.
 */
package co.weldadex.mmdriver.commons.model.request

import com.google.gson.annotations.SerializedName

/**
 * The properties are private, so Gson reads them by reflection and Kotlin callers cannot read them
 * back.
 */
class DeviceDetailsRequest constructor(

    @SerializedName("current_app_version_code")
    private val currentAppVersionCode: Int,

    @SerializedName("current_app_version_name")
    private val currentAppVersionName: String,

    @SerializedName("os")
    private val os: String,

    @SerializedName("os_version")
    private val osVersion: String,

    @SerializedName("manufacturer")
    private val manufacturer: String,

    @SerializedName("brand")
    private val brand: String,

    @SerializedName("product")
    private val product: String,

    @SerializedName("model")
    private val model: String,

    @SerializedName("rooted")
    private val rooted: Boolean
)
