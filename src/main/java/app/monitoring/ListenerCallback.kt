/*
 * Adapts one class to many callback interfaces, so one object can serve as observer, tab
 * configurator, refresh handler, analytics hook and task continuation across the app. Each
 * instance pairs an integer type with an owner. The method the caller invokes, and inside it the
 * type, decide which branch runs and what the owner is cast to. Most branches cast the emitted
 * value and write it into a fragment, view model or map held by the owner, so results flow from
 * the callback into the owner's state. A type and owner that do not match the branch that runs
 * fail with ClassCastException at the first cast.
 */
package app.monitoring

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.a0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dgui.DgShipmentsFragment
import app.mapping.MappingCallback
import app.tripdetail.ShipmentScanViewModel
import app.tripdetail.ShipmentScansFragment
import app.ui.setValueOnMainThread
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.dashboard.DashboardFragment
import co.weldadex.mmdriver.features.dgscan.DgScanFragment
import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanFragment
import co.weldadex.mmdriver.features.mawb.dashboard.MawbDashboardFragment
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageOneFragment
import co.weldadex.mmdriver.features.brarelor.ReviewErrorShipmentsFragment
import co.weldadex.mmdriver.features.brarelor.ScanRemoveInReviewFragment
import co.weldadex.mmdriver.features.brarelor.ScanRemoveV2Fragment
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import com.google.android.material.tabs.TabLayout
import dashboard.DashboardViewModel
import h5.g_2
import java.io.IOException
import java.util.concurrent.TimeUnit
import k8.g0_2
import k8.n_2

/**
 * Only apply, d, f and h look at type; b, c and e ignore it and just cast owner, which is never
 * null-checked.
 */
internal class ListenerCallback(private val type: Int, private val owner: Any) :
    h5.c_2<Any?, Any?>,
    com.google.android.material.tabs.e_2.b_2,
    SwipeRefreshLayout.f_2,
    h5.a_2<Any?>,
    a0_2<Any?>,
    x3.r_2.a_2<Any?, Any?>,
    e8.a_2.a_3<Any?>,
    n.a_2<Any?, Any?> {

    /**
     * Type 3 passes the view model's pending scans and a MappingCallback built from the emitted
     * list to q8.b_2.i and returns that result; any other type treats the input as a Cursor and
     * the owner as a map to fill in place.
     */
    override fun apply(t: Any?): Any? {
        when (type) {
            3 -> {
                val viewModel = owner as ShipmentScanViewModel
                val scans = t as List<*>
                return q8.b_2.i(viewModel.pendingScans, MappingCallback(3, scans))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val metadataIndex = owner as MutableMap<Long, MutableSet<x3.r_2.b_2>>
                val cursor = t as Cursor
                // Groups rows by the long in column 0, and columns 1 and 2 form one entry: rows
                // (7,"a","b") and (7,"c","d") leave key 7 holding both entries, and a key seen for
                // the first time gets a fresh HashSet. The cursor is only read here, not closed,
                // and null is returned because the result lives in the owner's map.
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    var metadata = metadataIndex[eventId]
                    if (metadata == null) {
                        metadata = HashSet()
                        metadataIndex[eventId] = metadata
                    }
                    metadata.add(x3.r_2.b_2(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }

    /**
     * Wires the resolved analytics connector into Crashlytics. Registration is tried under the
     * "clx" origin first and falls back to "crash" only if that returns null; a handle obtained
     * through the fallback also logs an update warning.
     */
    override fun b(provider: e8.b_2<Any?>) {
        val deferred = owner as j7.a_2
        val logger = p4.a_2.U
        logger.p("AnalyticsConnector now available.")
        val connector = provider.get() as d7.a_2
        val analytics = c5.j5_2(connector)
        val stub = j7.b_2()
        var handle = connector.b("clx", stub)
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null as Throwable?
                )
            }
            handle = connector.b("crash", stub)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null as Throwable?
                )
            }
        }
        if (handle != null) {
            logger.p("Registered Firebase Analytics listener.")
            val eventQueue = l7.d()
            val proxy = l7.c_2(analytics, TimeUnit.MILLISECONDS)
            // Under the deferred object's lock, the listeners queued in deferred.c are replayed
            // into the new queue before the queue and proxy are published on both stub and
            // deferred. Other code that synchronizes on deferred therefore never sees the new
            // fields without the replayed listeners.
            synchronized(deferred) {
                for (pendingListener in deferred.c) {
                    eventQueue.b(pendingListener)
                }
                stub.b = eventQueue
                stub.a = proxy
                deferred.b = eventQueue
                deferred.a = proxy
            }
        } else {
            // Reached only when both origins returned null; stub and deferred keep their earlier
            // fields.
            logger.V("Could not register Firebase Analytics listener; a listener is already registered.", null as Throwable?)
        }
    }

    /**
     * Labels the two discrepancy tabs with their current list sizes: with 4 items in inReviewList,
     * tab 0 gets x_review_pending formatted with 4 and a question icon. Positions other than 0 and
     * 1 are left untouched.
     */
    override fun c(tab: TabLayout.f_2, position: Int) {
        val fragment = owner as DiscrepancyScanFragment
        when (position) {
            0 -> {
                tab.b(fragment.y(R.string.x_review_pending, fragment.inReviewList.size))
                tab.a(R.drawable.ic_question_circle)
            }
            1 -> {
                tab.b(fragment.y(R.string.x_missing, fragment.missingList.size))
                tab.a(R.drawable.ic_baseline_error_outline_24)
            }
        }
    }

    /**
     * Type 0 calls a() on the owner only when task.l() is true; every other type ignores the task
     * and passes the owner Intent to g0_2.b.
     */
    override fun d(task: g_2<Any?>) {
        when (type) {
            0 -> {
                val remoteConfig = owner as a9.e_2
                Log.d("RemoteConfigUtils", "addOnCompleteListener")
                if (task.l()) {
                    remoteConfig.a()
                }
            }
            else -> g0_2.b(owner as Intent)
        }
    }

    /**
     * Turns the result bundle into a string or an IOException; a null bundle fails with
     * SERVICE_NOT_AVAILABLE.
     */
    override fun e(task: g_2<Any?>): Any {
        owner as n_2
        val bundle = task.i() as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // registration_id wins when present. Otherwise an "unregistered" value is returned the
        // same way, so the caller gets a plain string in both cases.
        var rawData = bundle.getString("registration_id")
        if (rawData == null) {
            rawData = bundle.getString("unregistered")
            if (rawData != null) {
                return rawData
            }
            val error = bundle.getString("error")
            // Checked before the generic case, so "RST" maps to INSTANCE_ID_RESET rather than to
            // an IOException carrying "RST".
            if ("RST" == error) {
                throw IOException("INSTANCE_ID_RESET")
            }
            if (error != null) {
                throw IOException(error)
            }
            // No known key matched, so the whole bundle is logged with a stack trace and the call
            // fails the same way as a missing bundle.
            val valueOf = java.lang.String.valueOf(bundle)
            Log.w("FirebaseMessaging", "Unexpected response: $valueOf", Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        return rawData
    }

    /**
     * Pull-to-refresh handler. Type 1 refetches the DG shipments; any other type reloads the
     * current trip's shipments by its id. In both cases the spinner is switched off as soon as the
     * load call returns.
     */
    override fun f() {
        when (type) {
            1 -> {
                val fragment = owner as DgShipmentsFragment
                fragment.fetchShipments(true)
                val binding = fragment.binding
                (binding.swipeRefreshLayout as SwipeRefreshLayout).setRefreshing(false)
            }
            else -> {
                val fragment = owner as TripDetailFragment
                val trip = fragment.mTrip
                fragment.loadShipments(trip.id, true)
                val binding = fragment.binding
                binding.swipeRefreshLayout.setRefreshing(false)
            }
        }
    }

    /**
     * Observer dispatch: types 0 to 9 each pick an owner and how the emitted value is applied, and
     * every other type falls through to the scan-merge branch.
     */
    override fun h(t: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val tripList = t as List<Trip>
                val fragment = owner as DashboardFragment
                // An empty trip list sets the adapter to load state 5 and shows one placeholder
                // row; a non-empty list sets state 3 and replaces the trips.
                if (tripList.isEmpty()) {
                    fragment.adapter.loadState = 5
                    fragment.adapter.showPlaceholders(1)
                } else {
                    fragment.adapter.loadState = 3
                    fragment.adapter.updateTrips(tripList)
                }
            }
            1 -> {
                val value = t as Int
                val viewModel = owner as DashboardViewModel
                val counterState = viewModel.counterState
                // If counterState.d() yields null, the emitted count is dropped; otherwise
                // todayCount is set on that object and it is passed to counterState.j.
                val state = counterState.d()
                if (state != null) {
                    state.todayCount = value
                    counterState.j(state)
                }
            }
            2 -> {
                t as List<*>
                val fragment = owner as DgScanFragment
                fragment.updateScanCount(t.size)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val mawbs = t as List<Nothing>
                val fragment = owner as MawbDashboardFragment
                // The new list is assigned before adapter.f() runs, and then exactly one of
                // emptyView and mawbList is made visible, depending on whether the list is empty.
                fragment.adapter.mawbs = mawbs
                fragment.adapter.f()
                if (mawbs.isEmpty()) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                    fragment.binding.mawbList.visibility = View.GONE
                } else {
                    fragment.binding.emptyView.visibility = View.GONE
                    fragment.binding.mawbList.visibility = View.VISIBLE
                }
            }
            4 -> {
                val enabled = t as Boolean
                val fragment = owner as SafetyCheckPageOneFragment
                val binding = fragment.binding
                binding.nextButton.isEnabled = enabled
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val pathErrors = t as List<Nothing>
                val fragment = owner as ReviewErrorShipmentsFragment
                // The list is stored first and refreshErrorLists is called afterwards; case 6
                // follows the same order with statusErrors.
                fragment.pathErrors = pathErrors
                fragment.refreshErrorLists()
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val statusErrors = t as List<Nothing>
                val fragment = owner as ScanRemoveInReviewFragment
                fragment.statusErrors = statusErrors
                fragment.refreshErrorList()
            }
            7 -> {
                t as Trip
                val fragment = owner as ScanRemoveV2Fragment
                // The fragment keeps the trip as emitted, while the view model receives the copy
                // built below.
                fragment.trip = t
                val viewModel = fragment.getViewModel()
                // copy that clears the 16th to 18th constructor properties
                val currentTrip = t.copy(
                    t.component1(), t.component2(), t.component3(), t.component4(), t.component5(),
                    t.component6(), t.component7(), t.component8(), t.component9(), t.component10(),
                    t.component11(), t.component12(), t.component13(), t.component14(), t.component15(),
                    null, null, null,
                    t.component19(), t.component20()
                )
                viewModel.trip = currentTrip
                // Only PENDING selects the origin hub with SHIPMENT_VAN_INBOUND; every other
                // status uses the destination hub with SHIPMENT_HUB_INBOUND.
                viewModel.scanParam = if (currentTrip.status == TripStatus.PENDING) {
                    Triple(currentTrip.originHubSystemId, currentTrip.originHubId,
                        ShipmentScanType.SHIPMENT_VAN_INBOUND)
                } else {
                    Triple(currentTrip.destinationHubSystemId, currentTrip.destinationHubId,
                        ShipmentScanType.SHIPMENT_HUB_INBOUND)
                }
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val scannedShipments = t as List<Nothing>
                val fragment = owner as ShipmentScanFragment
                Log.v("error shipments", scannedShipments.size.toString())
                fragment.scannedShipments = scannedShipments
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val listToAddOrUnload = t as List<Nothing>
                val fragment = owner as ShipmentScansFragment
                // The list is assigned before setupViewPager runs.
                fragment.listToAddOrUnload = listToAddOrUnload
                fragment.setupViewPager()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val shipmentScans = t as List<ShipmentScan>
                val viewModel = owner as ShipmentScanViewModel
                // Observers of combinedScans first receive an empty list and then the merge of the
                // arrived scans, the pending scans and the emitted shipment scans.
                val combinedScans = viewModel.combinedScans
                combinedScans.setValueOnMainThread(emptyList())
                combinedScans.setValueOnMainThread(
                    ShipmentScanViewModel.mergeScans(
                        viewModel.arrivedScans.d(),
                        viewModel.pendingScans.d(),
                        shipmentScans
                    )
                )
            }
        }
    }
}
