/*
 * A mutable holder that Gson fills through field annotations, with app version codes and a
 * force-update flag under "data" and a separate top-level "nv" flag.
 */
package co.weldadex.mmdriver.commons.model.response

import com.google.gson.annotations.SerializedName

class DeviceDetailsResponse {

  @field:SerializedName("data")
  var data: Data? = null

  /**
   * Declared inner, so each Data instance keeps a reference to its outer DeviceDetailsResponse.
   */
  inner class Data {
    @field:SerializedName("current_app_version_code")
    var currentAppVersionCode = 0
    @field:SerializedName("current_app_version_name")
    var currentAppVersionName: String? = null
    @field:SerializedName("force_update")
    var isForceUpdate = false
    @field:SerializedName("target_app_version_code")
    var targetAppVersionCode = 0
  }

  @field:SerializedName("nv")
  var isNv = false
}
