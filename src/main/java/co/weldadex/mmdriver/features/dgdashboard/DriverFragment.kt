/*
 * Shows the driver tab of the dashboard, with a button that opens the scan screen in shipment
 * mode. onAttach injects dependencies from the application component, onCreateView inflates the
 * binding, and onViewCreated wires the button and shows the empty-state view.
 */
package co.weldadex.mmdriver.features.dgdashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.base.ext.setSafeOnClickListener
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.databinding.DgDriverFragmentBinding
import javax.inject.Inject

class DriverFragment : Fragment() {

  private lateinit var binding: DgDriverFragmentBinding

  @Inject
  lateinit var mViewModelFactory: ViewModelProvider.Factory

  /**
   * Injection runs on attach, before any view is created, and relies on the hosting application
   * being MmDriverApp.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    (activity?.application as MmDriverApp).appComponent.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DgDriverFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.btnScanSid.setSafeOnClickListener {
      // SHIPMENT replaces the PARCEL default, so the scan screen receives the shipment type under
      // dgScanType.
      val action = DgDashboardFragmentDirections.actionDgDashboardFragmentToDgParcelScanFragment(DgScanType.SHIPMENT)
      this.findNavController().navigate(action)
    }
    // The empty-state view is made visible unconditionally.
    binding.tvEmpty.visibility = View.VISIBLE


  }


}
