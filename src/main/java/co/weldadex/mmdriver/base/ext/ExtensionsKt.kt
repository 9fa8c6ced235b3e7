/*
 * Extension helpers for thread-aware LiveData updates and list edits, day checks on a trip's
 * expected departure in a system's zone, shipment conversion, click and loading-icon setup, and
 * reading a response body off the main thread.
 */
package co.weldadex.mmdriver.base.ext

import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.View

import androidx.lifecycle.MutableLiveData

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.ShipmentSearch
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.shared.Shipment
import co.weldadex.mmdriver.commons.utils.ThreadUtils
import co.weldadex.mmdriver.commons.utils.TimeUtils
import co.weldadex.mmdriver.ui.listener.SafeClickListener

import com.google.android.material.button.MaterialButton

import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

/**
 * On the main thread setValue delivers at once; elsewhere postValue queues it for the main thread,
 * where only the last value posted before dispatch is delivered.
 */
fun<T> MutableLiveData<T>.updateValue(value: T) {
    if (ThreadUtils.isMainThread()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

/**
 * Basic utility function to perform MutableLiveData<List<T>>.add(t: T)
 */
fun<T> MutableLiveData<List<T>>.add(item: T)
{
    // The current value must be an ArrayList, else this throws ClassCastException; the list is
    // changed in place and reassigned to notify observers, which requires the main thread.
    val list = value as ArrayList<T>
    list.add(item)
    value = list
}

/**
 * Basic utility function to perform MutableLiveData<List<T>>.remove(t: T)
 */
fun<T> MutableLiveData<List<T>>.remove(item: T)
{
    val list = value as ArrayList<T>
    list.remove(item)
    value = list
}

/**
 * Compares calendar dates in the same zone: a departure at 23:30 UTC falls on the next local day
 * in a UTC+7 zone.
 */
fun Trip.isToday(systemId: String): Boolean {
    val zoneId = TimeUtils.getZoneFromSystemId(systemId)
    return LocalDate.now(zoneId).isEqual(
        expectedDepartureTime.toInstant().atZone(zoneId).toLocalDate(),
    )
}

fun Trip.isTomorrow(systemId: String): Boolean {
    val zoneId = TimeUtils.getZoneFromSystemId(systemId)
    return LocalDate.now(zoneId).plusDays(1L).isEqual(
        expectedDepartureTime.toInstant().atZone(zoneId).toLocalDate(),
    )
}

fun Trip.isYesterday(systemId: String): Boolean {
    val zoneId = TimeUtils.getZoneFromSystemId(systemId)
    return LocalDate.now(zoneId).minusDays(1L).isEqual(
        expectedDepartureTime.toInstant().atZone(zoneId).toLocalDate(),
    )
}

fun ShipmentSearch.toShipmentModel(): Shipment = Shipment(
    destinationHubId,
    destinationHubName,
    destinationHubCountry,
    null,
    null,
    null,
    originHubId,
    originHubName,
    originHubCountry,
    id,
    shipmentTrip
)

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/**
 * A non-animated or null icon is logged rather than thrown, and the spin icon stays set.
 */
fun MaterialButton.tryAnimate() {
    setIconResource(R.drawable.spin_animation)
    try {
        (icon as AnimationDrawable).start()
    } catch (ex: Exception) {
        Log.e("button animation", "Failed to animate the loading", ex)
    }
}

suspend fun ResponseBody.stringSuspending(): String {
    // Reading the body may block on IO, so do it in the IO dispatcher
    return withContext(Dispatchers.IO) {
        string()
    }
}
