/*
 * Holds one Boolean read from the JSON "data" key. It also implements Parcelable, so the value can
 * be written to and rebuilt from a Parcel.
 */
package co.weldadex.mmdriver.commons.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataBooleanResponse(
  @SerializedName("data") val data: Boolean = false,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The flag is written as an int, 1 for true and 0 for false, and createFromParcel must read it
    // back as an int.
    out.writeInt(if (data) 1 else 0)
  }

  class Creator : Parcelable.Creator<DataBooleanResponse> {
    override fun createFromParcel(parcel: Parcel): DataBooleanResponse {
      // Any nonzero int reads back as true, so 1 gives true and 0 gives false.
      return DataBooleanResponse(parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<DataBooleanResponse?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DataBooleanResponse> = Creator()
  }
}
