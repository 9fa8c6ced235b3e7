/*
 * Collects the final odometer reading for a trip, shows the vehicle and route from the navigation
 * arguments, and submits the reading through the view model. onAttach takes the view model factory
 * from the application's component, which the lazy viewModel delegate needs before first use.
 * onCreateView builds the binding by hand and stops on a missing view. onViewCreated fills the
 * labels, sets the toolbar title, wires the submit button to a LiveData that reports loading,
 * success and error, and adds a text watcher built with this fragment. isSubmitted and the error
 * text are set here whenever input is rejected or submission fails.
 */
package co.weldadex.mmdriver.features.safetycheck

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.databinding.StandardAppBarBinding
import app.ui.binding.OdometerBinding
import app.di.AppComponent
import app.ui.setLoading
import co.weldadex.mmdriver.commons.utils.Status
import com.google.android.material.button.MaterialButton
import safetycheck.ActionOdometerFragmentToTripDetailFragment
import safetycheck.OdometerFragmentArgs
import safetycheck.OdometerTextWatcher
import safetycheck.OdometerViewModel
import safetycheck.submitFinalOdometer
import androidx.viewbinding.ViewBindings

class OdometerFragment : BaseFragment() {
  private val tag = "OdometerFragment"
  private val argsLazy by navArgs<OdometerFragmentArgs>()

  /**
   * Internal, like viewModel, trip and isSubmitted, so other code in the module can use it; the
   * text watcher is constructed with this fragment.
   */
  internal lateinit var binding: OdometerBinding
  /**
   * Must be assigned in onAttach before viewModel is first read, or the factory lambda throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mViewModelFactory: ViewModelProvider.Factory
  /**
   * The lambda runs only when the view model is first created; later reads reuse the instance held
   * by the fragment's ViewModelStore.
   */
  internal val viewModel by viewModels<OdometerViewModel> { mViewModelFactory }

  /**
   * Assigned from the arguments at the start of onViewCreated; the click handler and toolbar title
   * read it after that.
   */
  internal lateinit var trip: Trip
  /**
   * Starts false and becomes true whenever the error text is shown, both for unparsable input and
   * for a failed submission.
   */
  internal var isSubmitted = false

  companion object {
    const val defaultValue = 0
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast to AppComponentImpl throws ClassCastException if the application holds another
    // component implementation.
    val appComponent =
      (requireActivity().application as MmDriverApp)
        .appComponent as AppComponent.AppComponentImpl
    // Member injection: the preferences provider is resolved, the factory is stored
    appComponent.appConfigProvider.get()
    // onAttach runs before view creation, so the factory is ready whenever viewModel is first read
    // from the click handler.
    mViewModelFactory = appComponent.multibindingMap.get()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // attachToRoot is false; the container only supplies layout parameters and the fragment
    // manager adds the view.
    val view = inflater.inflate(
      R.layout.odometer_fragment,
      container, false
    )
    // Each required child is looked up in turn; the id of the first missing one is reported
    var missingId = R.id.arrow_iv
    if (ViewBindings.findChildViewById<ImageView>(view, R.id.arrow_iv) != null) {
      missingId = R.id.asterisk2
      if (ViewBindings.findChildViewById<TextView>(view, R.id.asterisk2) != null) {
        missingId = R.id.error_txt
        val errorTxt = ViewBindings.findChildViewById<TextView>(view, R.id.error_txt)
        if (errorTxt != null) {
          missingId = R.id.from_title_txt
          if (ViewBindings.findChildViewById<TextView>(view, R.id.from_title_txt) != null) {
            missingId = R.id.from_txt
            val fromTxt = ViewBindings.findChildViewById<TextView>(view, R.id.from_txt)
            if (fromTxt != null) {
              missingId = R.id.odometer_et
              val odometerEt = ViewBindings.findChildViewById<EditText>(view, R.id.odometer_et)
              if (odometerEt != null) {
                missingId = R.id.odometer_title_txt
                if (ViewBindings.findChildViewById<TextView>(view, R.id.odometer_title_txt) != null) {
                  missingId = R.id.odometer_unit_txt
                  if (ViewBindings.findChildViewById<TextView>(view, R.id.odometer_unit_txt) != null) {
                    missingId = R.id.scroll_view
                    if (ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_view) != null) {
                      missingId = R.id.submit_btn
                      val submitBtn = ViewBindings.findChildViewById<Button>(view, R.id.submit_btn)
                      if (submitBtn != null) {
                        missingId = R.id.to_title_txt
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.to_title_txt) != null) {
                          missingId = R.id.to_txt
                          val toTxt = ViewBindings.findChildViewById<TextView>(view, R.id.to_txt)
                          if (toTxt != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                            if (toolbar != null) {
                              // The app bar binding is created but not kept; the toolbar is looked
                              // up again by id in onViewCreated.
                              StandardAppBarBinding.bind(toolbar)
                              missingId = R.id.vehicle_number_title_txt
                              if (ViewBindings.findChildViewById<TextView>(
                                  view,
                                  R.id.vehicle_number_title_txt
                                ) != null
                              ) {
                                missingId = R.id.vehicle_number_txt
                                val vehicleNumberTxt =
                                  ViewBindings.findChildViewById<TextView>(view, R.id.vehicle_number_txt)
                                if (vehicleNumberTxt != null) {
                                  val root = view as ConstraintLayout
                                  // Only views used later are stored; the arrow, asterisk and
                                  // title views are checked for presence but not kept.
                                  binding = OdometerBinding(
                                    root,
                                    errorTxt,
                                    fromTxt,
                                    odometerEt,
                                    submitBtn,
                                    toTxt,
                                    vehicleNumberTxt
                                  )
                                  return root
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; the resource name in the message shows which child
    // the layout lacks.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // trip is assigned before the labels, the click handler and the toolbar title read it.
    trip = argsLazy.trip
    val args = argsLazy
    binding.vehicleNumberTxt.text = args.safetyCheckStatus.vehicleNumber
    binding.fromTxt.text = trip.originHubName
    binding.toTxt.text = trip.destinationHubName

    binding.submitBtn.setOnClickListener {
      // The keyboard is hidden before the reading is parsed, so it closes even if parsing fails.
      (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(requireView().rootView.windowToken, 0)
      // toLongOrNull returns null on empty or non-numeric input; the error is shown and nothing is
      // submitted then.
      val reading = binding.odometerEt.text.toString().toLongOrNull()
      // For example "12a", "" or a number beyond Long.MAX_VALUE give null, while "045210" parses
      // to 45210.
      if (reading == null) {
        isSubmitted = true
        binding.errorTxt.visibility = View.VISIBLE
        return@setOnClickListener
      }
      // Each tap with a valid reading builds a new LiveData and starts its own submission;
      // observing with viewLifecycleOwner removes the observer when the view is destroyed.
      liveData { submitFinalOdometer(viewModel, trip.id, reading) }.observe(viewLifecycleOwner) {
        when (it.status) {
          // setLoading needs a MaterialButton, so the cast throws if the layout's submit button is
          // another Button type.
          Status.LOADING -> (binding.submitBtn as MaterialButton).setLoading(true)
          // On success the button is left in loading state while navigation passes trip to the
          // trip detail screen.
          Status.SUCCESS -> navigate(ActionOdometerFragmentToTripDetailFragment(trip))
          Status.ERROR -> {
            // The next edit of the reading hides the error again.
            (binding.submitBtn as MaterialButton).setLoading(false)
            isSubmitted = true
            binding.errorTxt.visibility = View.VISIBLE
          }
        }
      }
    }

    // The watcher is added after the click handler and receives the whole fragment rather than
    // single views.
    binding.odometerEt.addTextChangedListener(OdometerTextWatcher(this))

    val navController = findNavController()
    val appBarConfiguration =
      (activity as MainActivity).appBarConfiguration
    // !! throws NullPointerException if the inflated view has no dashboard_toolbar.
    val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
    toolbar.setupWithNavController(navController, appBarConfiguration)
    // The title is formatted from trip.id, so trip must already be assigned, as it is at the top
    // of this method.
    toolbar.title = getString(R.string.trip_with_id, trip.id)
  }

  override fun getScreenName(): String {
    return tag
  }
}
