/*
 * Holds one safety checklist entry. Its id, name and critical flag come from JSON, and the mutable
 * isChecked flag, which has no serialized name, is still carried through the parcel.
 */
package co.weldadex.mmdriver.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SafetyCheckItem(
    @SerializedName("id")
    val id: Long,
    @SerializedName("safety_check_name")
    val checklistName: String,
    @SerializedName("is_critical")
    val isCritical: Boolean = false,
    var isChecked: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Booleans are written as ints (1 for true, 0 for false), and createFromParcel reads any
     * nonzero int back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(checklistName)
            writeInt((if (isCritical) 1 else 0))
            writeInt((if (isChecked) 1 else 0))
        }
    }

    class Creator : Parcelable.Creator<SafetyCheckItem> {
        override fun createFromParcel(source: Parcel): SafetyCheckItem = SafetyCheckItem(
            source.readLong(), source.readString()!!, source.readInt() != 0, source.readInt() != 0
        )
        override fun newArray(size: Int): Array<SafetyCheckItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SafetyCheckItem> = Creator()
    }
}
