package co.weldadex.mmdriver.commons.model.response

import d9.c_2

class DeviceDetailsResponse {

  @field:c_2("data")
  var data: Data? = null

  /**
   * As an inner class, each Data holds a reference to its enclosing DeviceDetailsResponse.
   */
  inner class Data {
    @field:c_2("current_app_version_code")
    var currentAppVersionCode = 0
    @field:c_2("current_app_version_name")
    var currentAppVersionName: String? = null
    @field:c_2("force_update")
    var isForceUpdate = false
    @field:c_2("target_app_version_code")
    var targetAppVersionCode = 0
  }

  @field:c_2("nv")
  var isNv = false
}
