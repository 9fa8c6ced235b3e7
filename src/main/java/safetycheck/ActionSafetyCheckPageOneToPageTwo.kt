/*
 * Describes the navigation step from the first safety-check page to the second, carrying a trip, a
 * vehicle number, an odometer reading, trip and truck type ids and a departing flag. The
 * navigation component takes the destination from getActionId and the values to hand over from
 * getArguments, while equals, hashCode and toString treat all six fields as the object's value.
 */
package safetycheck

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import java.io.Serializable

class ActionSafetyCheckPageOneToPageTwo(
    val trip: Trip,
    val vehicleNumber: String,
    val odometer: Long,
    val tripId: Long,
    val truckTypeId: Long,
    val isDeparting: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.action_safetyCheckPageOneFragment_to_safetyCheckPageTwoFragment

    /**
     * Builds a new Bundle on each call under fixed string keys, and the second page must read the
     * same keys or that value is lost there.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("tripId", this.tripId)
            result.putLong("truckTypeId", this.truckTypeId)
            result.putBoolean("isDeparting", this.isDeparting)
            // Trip is written as Parcelable when its class implements that and falls back to
            // Serializable otherwise; a class that is neither throws UnsupportedOperationException
            // and leaves the Bundle unfinished.
            if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putParcelable("trip", this.trip as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    throw UnsupportedOperationException("${Trip::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("trip", this.trip as Serializable)
            }
            result.putString("vehicleNumber", this.vehicleNumber)
            result.putLong("odometer", this.odometer)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSafetyCheckPageOneToPageTwo) return false

        if (trip != other.trip) return false
        if (vehicleNumber != other.vehicleNumber) return false
        if (odometer != other.odometer) return false
        if (tripId != other.tripId) return false
        if (truckTypeId != other.truckTypeId) return false
        if (isDeparting != other.isDeparting) return false

        return true
    }

    /**
     * Folds the same six fields that equals compares, using the usual 31 multiplier, so equal
     * objects always hash alike; isDeparting adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = trip.hashCode()
        result = 31 * result + vehicleNumber.hashCode()
        result = 31 * result + odometer.hashCode()
        result = 31 * result + tripId.hashCode()
        result = 31 * result + truckTypeId.hashCode()
        result = 31 * result + if (isDeparting) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ActionSafetyCheckPageOneFragmentToSafetyCheckPageTwoFragment(" +
                "trip=$trip, " +
                "vehicleNumber=$vehicleNumber, " +
                "odometer=$odometer, " +
                "tripId=$tripId, " +
                "truckTypeId=$truckTypeId, " +
                "isDeparting=$isDeparting" +
                ")"
    }
}
