/*
 * Reads the third safety-check page's navigation arguments out of a Bundle into one immutable
 * value and gives that value content-based equality. fromBundle checks each key in turn. trip,
 * vehicleNumber, odometer and safetyCheckItem must be present and non-null, or it throws
 * IllegalArgumentException. isDeparting, truckTypeId and otherIssues fall back to defaults.
 * equals, hashCode and toString are written out so the item array is compared, hashed and printed
 * by its contents.
 */
package safetycheck

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.model.SafetyCheckItem
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

data class SafetyCheckPageThreeArgs(
  val trip: Trip,
  val vehicleNumber: String,
  val odometer: Long,
  val safetyCheckItems: Array<SafetyCheckItem>,
  val isDeparting: Boolean,
  val truckTypeId: Long,
  val otherIssues: String?
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SafetyCheckPageThreeArgs {
      // The bundle's class loader is set before any value is read, so the Trip and SafetyCheckItem
      // objects stored in it can be unmarshalled with this app's classes.
      bundle.classLoader = SafetyCheckPageThreeArgs::class.java.classLoader
      val __isDeparting : Boolean
      if (bundle.containsKey("isDeparting")) {
        __isDeparting = bundle.getBoolean("isDeparting")
      } else {
        __isDeparting = false
      }
      val __truckTypeId : Long
      if (bundle.containsKey("truckTypeId")) {
        __truckTypeId = bundle.getLong("truckTypeId")
      } else {
        // A missing truckTypeId becomes -1, and a missing isDeparting above becomes false.
        __truckTypeId = -1L
      }
      val __trip : Trip?
      if (bundle.containsKey("trip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          // Trip is read with the untyped get and then cast, which works whether the stored value
          // is Parcelable or Serializable.
          __trip = bundle.get("trip") as Trip?
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__trip == null) {
          throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
      }
      val __vehicleNumber : String?
      if (bundle.containsKey("vehicleNumber")) {
        __vehicleNumber = bundle.getString("vehicleNumber")
        if (__vehicleNumber == null) {
          throw IllegalArgumentException("Argument \"vehicleNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vehicleNumber\" is missing and does not have an android:defaultValue")
      }
      val otherIssues : String?
      if (bundle.containsKey("otherIssues")) {
        otherIssues = bundle.getString("otherIssues")
      } else {
        // otherIssues is optional: an absent key and a stored null both yield null. vehicleNumber,
        // by contrast, throws in either case.
        otherIssues = null
      }
      val __odometer : Long
      if (bundle.containsKey("odometer")) {
        __odometer = bundle.getLong("odometer")
      } else {
        throw IllegalArgumentException("Required argument \"odometer\" is missing and does not have an android:defaultValue")
      }
      val __safetyCheckItem : Array<SafetyCheckItem>?
      if (bundle.containsKey("safetyCheckItem")) {
        // Each element of the parcelable array is cast to SafetyCheckItem, so an element of
        // another type fails with ClassCastException. The stored key is safetyCheckItem, while the
        // property is safetyCheckItems.
        __safetyCheckItem = bundle.getParcelableArray("safetyCheckItem")?.map { it -> it as SafetyCheckItem }?.toTypedArray()
        if (__safetyCheckItem == null) {
          throw IllegalArgumentException("Argument \"safetyCheckItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"safetyCheckItem\" is missing and does not have an android:defaultValue")
      }
      return SafetyCheckPageThreeArgs(__trip, __vehicleNumber, __odometer, __safetyCheckItem,
          __isDeparting, __truckTypeId, otherIssues)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SafetyCheckPageThreeArgs) return false
    if (trip != other.trip) return false
    if (vehicleNumber != other.vehicleNumber) return false
    if (odometer != other.odometer) return false
    // Arrays are compared with contentEquals. Two args built from separate arrays holding equal
    // items in the same order are therefore equal, whereas the data-class default would compare
    // the array references.
    if (!safetyCheckItems.contentEquals(other.safetyCheckItems)) return false
    if (isDeparting != other.isDeparting) return false
    if (truckTypeId != other.truckTypeId) return false
    if (otherIssues != other.otherIssues) return false
    return true
  }

  override fun hashCode(): Int {
    var result = trip.hashCode()
    result = 31 * result + vehicleNumber.hashCode()
    result = 31 * result + odometer.hashCode()
    // contentHashCode matches the contentEquals check above, so equal args get equal hashes.
    // isDeparting adds 1 or 0, and a null otherIssues adds 0.
    result = 31 * result + safetyCheckItems.contentHashCode()
    result = 31 * result + (if (isDeparting) 1 else 0)
    result = 31 * result + truckTypeId.hashCode()
    result = 31 * result + (otherIssues?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "SafetyCheckPageThreeFragmentArgs(trip=$trip, vehicleNumber=$vehicleNumber, odometer=$odometer, safetyCheckItem=${safetyCheckItems.contentToString()}, isDeparting=$isDeparting, truckTypeId=$truckTypeId, otherIssues=$otherIssues)"
  }
}
