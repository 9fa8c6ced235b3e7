/*
 * Collects an approver's name and a drawn signature to hand over shipments, either to the
 * warehouse or to a driver, as chosen by the navigation argument toWarehouse. onAttach builds the
 * view-model factory, onCreateView inflates and binds the layout, and onViewCreated wires
 * listeners that keep three flags which together gate the submit button. Submitting encodes the
 * signature as a JPEG data URI, passes it with the name to the activity-scoped view model, and
 * follows the returned status: loading, an error toast, or navigation to the dashboard. The view
 * model's shipments fill the summary line.
 */
package co.weldadex.mmdriver.features.dgscan

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.databinding.DgSignOffFragmentBinding
import co.weldadex.mmdriver.features.main.MainActivity
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.material.button.MaterialButton
import app.di.AppComponent
import app.callbacks.ActionDgSignoffFragmentToDashboardFragment
import app.callbacks.DgSignOffFragmentArgs
import app.callbacks.DgSignOffViewModel
import app.ui.setOnClickSafe
import app.ui.startLoadingAnimation
import java.io.ByteArrayOutputStream

class DgSignOffFragment : Fragment() {
  private val args: DgSignOffFragmentArgs by navArgs()

  /**
   * Scoped to the activity, so it is the instance any other activity-scoped user of this type
   * gets. The lambda reads mViewModelFactory lazily, so onAttach must set it before the first
   * access.
   */
  private val viewModel: DgSignOffViewModel by activityViewModels { mViewModelFactory }

  lateinit var mViewModelFactory: ViewModelProvider.Factory

  /**
   * Set in onCreateView and cleared in onDestroyView. Every binding!! below assumes the view still
   * exists, so a callback that runs after the view is destroyed would throw.
   */
  private var binding: DgSignOffFragmentBinding? = null
  /**
   * Submit is enabled only when this flag, hasApproverName and hasSignature are all true. The
   * check icon toggles this one; the other two start false.
   */
  private var isSubmitEnabledByDefault = true
  private var hasApproverName = false
  private var hasSignature = false

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mViewModelFactory = ((activity?.application as MmDriverApp)
      .appComponent as AppComponent.AppComponentImpl)
      .multibindingMap.get()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.dg_sign_off_fragment, container, false)

    // Looks up a required child view and fails with its resource name when it is missing
    fun <T : View> requireChild(id: Int): T {
      @Suppress("UNCHECKED_CAST")
      return ViewBindings.findChildViewById<View>(view, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    // Each lookup throws, naming the resource, if the inflated layout lacks that view, and it does
    // so before the binding is built.
    val buttonSubmit = requireChild<Button>(R.id.buttonSubmit)
    val edtApproversName = requireChild<EditText>(R.id.edtApproversName)
    val ivCheck = requireChild<ImageView>(R.id.ivCheck)
    val signaturePad = requireChild<SignaturePad>(R.id.signature_pad)
    val textView39 = requireChild<TextView>(R.id.textView39)
    val tvClear = requireChild<TextView>(R.id.tvClear)
    val tvShipmentBox = requireChild<TextView>(R.id.tvShipmentBox)
    val tvShipments = requireChild<TextView>(R.id.tvShipments)

    val root = view as LinearLayout
    binding = DgSignOffFragmentBinding.bind(root)

    return root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val navController = findNavController()
    // Throws ClassCastException if the host activity is not MainActivity.
    val appBarConfiguration = (activity as MainActivity).appBarConfiguration
    val toolbar: Toolbar = view.findViewById(R.id.dashboard_toolbar)!!
    toolbar.setupWithNavController(navController, appBarConfiguration)
    // The same flag later chooses which success argument is sent to the dashboard.
    toolbar.title = if (args.toWarehouse) {
      getString(R.string.submit_to_warehouse)
    } else {
      getString(R.string.submit_to_driver)
    }

    binding!!.tvClear.setOnClickListener {
      binding!!.signaturePad.clear()
    }

    binding!!.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
      override fun onSigned() {
        hasSignature = true
        updateSubmitButton()
      }

      override fun onClear() {
        hasSignature = false
        updateSubmitButton()
      }

      override fun onStartSigning() {}
    })

    // Example: starting from true, one tap makes it false, shows the grey icon and disables submit
    // even when a name and a signature are present. A second tap restores both.
    binding!!.ivCheck.setOnClickListener {
      isSubmitEnabledByDefault = !isSubmitEnabledByDefault
      binding!!.ivCheck.setImageResource(
        if (isSubmitEnabledByDefault) R.drawable.ic_check_circle else R.drawable.ic_check_circle_grey
      )
      updateSubmitButton()
    }

    binding!!.edtApproversName.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }

      override fun afterTextChanged(s: Editable?) {
        // Null or empty text gives false. A single space has length 1, so it counts as a name.
        hasApproverName = (s?.length ?: 0) > 0
        updateSubmitButton()
      }
    })

    binding!!.buttonSubmit.setOnClickSafe {
      val approverName = binding!!.edtApproversName.text.toString()
      val signatureBitmap = binding!!.signaturePad.signatureBitmap
      val baos = ByteArrayOutputStream()
      signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos)
      val b: ByteArray = baos.toByteArray()
      // Base64.DEFAULT inserts line breaks, so the next line strips them to form a single-line
      // data URI.
      val encodedImage: String = Base64.encodeToString(b, Base64.DEFAULT)
      val signedDocument = "data:image/jpeg;base64," + encodedImage.replace("\n", "")
      // Each tap starts a new request and adds a new observer to the LiveData it returns, tied to
      // the view lifecycle.
      viewModel.handoverTo(
        approverName = approverName,
        signature = signedDocument
      ).observe(viewLifecycleOwner, Observer {
        when (it.status) {
          Status.LOADING -> setSubmitLoading(true)
          // Back to the dashboard, which shows the toast of the side the goods went to.
          Status.SUCCESS -> findNavController().navigate(
            ActionDgSignoffFragmentToDashboardFragment(
              successSubmitDgDriver = !args.toWarehouse,
              successSubmitDgWarehouse = args.toWarehouse
            )
          )
          // Re-enables submit and ends the loading look, so the user can retry after reading the
          // message.
          Status.ERROR -> {
            setSubmitLoading(false)
            Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
          }
        }
      })
    }

    // Runs again on every new shipments list, so the count and parcel total always match the
    // latest list.
    viewModel.shipments.observe(viewLifecycleOwner, Observer {
      // Three shipments with 1, 2 and 4 orders give 7 parcels.
      val parcels = it.fold(0) { m, n -> m + n.ordersCount }
      binding!!.tvShipments.text = getString(R.string.x_shipments_and_x_parcels, it.size, parcels)
    })
  }

  /**
   * Requires the submit button to be a MaterialButton. Loading disables it and starts its
   * animation. Finishing enables it and removes the icon without rechecking the three flags.
   */
  private fun setSubmitLoading(isLoading: Boolean) {
    (binding!!.buttonSubmit as MaterialButton).apply {
      isEnabled = !isLoading
      if (isLoading) startLoadingAnimation() else icon = null
    }
  }

  private fun updateSubmitButton() {
    // Each listener that changes a flag calls this, so the enabled state follows the latest
    // change.
    binding!!.buttonSubmit.isEnabled = isSubmitEnabledByDefault && hasApproverName && hasSignature
  }
}
