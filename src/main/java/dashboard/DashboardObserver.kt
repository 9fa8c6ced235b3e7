/*
 * One observer class serves two dashboard LiveData streams: type 0 expects a Resource of trips and
 * any other type expects a CounterState. Trip results set the transit adapter's load state and
 * then either submit the trip list or call showPlaceholders. Counter states rewrite the greeting,
 * the task line and the dg count card through the fragment binding, which must be non-null while
 * updates arrive.
 */
package dashboard

import androidx.lifecycle.Observer

import android.view.View
import android.widget.Toast

import app.security.Resource

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.dashboard.DashboardFragment

class DashboardObserver (
    val fragment: DashboardFragment,
    val type: Int
): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                (value as Resource<*>?)?.let { res ->
                    // Adapter load states: 3 loaded, 2 failed, 1 loading
                    when (res.status) {
                        ResultCode.Ok -> {
                            fragment.transitAdapter.loadState = 3
                            val data = res.data as MutableList<Trip>
                            fragment.transitAdapter.submitList(data)
                        }
                        ResultCode.Error -> {
                            fragment.transitAdapter.loadState = 2
                            // Error and loading both call showPlaceholders(1), and only the error
                            // branch also shows a long toast.
                            fragment.transitAdapter.showPlaceholders(1)
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.failed_to_get_in_progress_trip,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        ResultCode.Loading -> {
                            fragment.transitAdapter.loadState = 1
                            fragment.transitAdapter.showPlaceholders(1)
                        }
                    }
                }
            }
            else -> (value as DashboardViewModel.CounterState?)?.let { state ->
                var displayText = fragment.getString(
                    R.string.greeter_driver_name,
                    fragment.appConfig.driverName
                )
                // Branches are checked in order, so in-progress work wins. For example, inProgress
                // 2 with todayCount 5 shows the in-progress text, while inProgress 0 with
                // todayCount 3 shows the depart-today text with 3. A negative todayCount with no
                // in-progress work matches nothing, leaving textThree unchanged and the greeting
                // without a comma.
                when {
                    state.inProgress > 0 -> {
                        displayText += ","
                        fragment.binding!!.textThree.setText(fragment.getString(R.string.in_progress_task))
                    }
                    state.todayCount > 0 -> {
                        displayText += ","
                        fragment.binding!!.textThree.setText(
                            fragment.getString(R.string.depart_today_task, state.todayCount)
                        )
                    }
                    state.todayCount == 0 -> {
                        displayText += ","
                        fragment.binding!!.textThree.setText(fragment.getString(R.string.zero_depart_task))
                    }
                }
                fragment.binding!!.textTwo.setText(displayText)
                // The card is hidden only when dgCount is exactly 0, yet textOne is still set, so
                // the count is current whenever the card shows again.
                fragment.binding!!.cardSummary.visibility =
                    if (state.dgCount == 0) View.GONE else View.VISIBLE
                fragment.binding!!.textOne.setText(state.dgCount.toString())
            }
        }
    }
}
