/*
 * Shows the shared scans grouped by MAWB reference, one summary row per reference, above a name
 * field and a submit button. The scans come from the nav-graph-scoped MawbScanViewModel. They are
 * read once in onViewCreated and not observed, so the list reflects the scans at that moment.
 * Submit clicks, name edits and row navigation go to helper objects that receive the fragment. The
 * view models and binding are public, and the factory must be set in onAttach before any view
 * model is read.
 */
package co.weldadex.mmdriver.features.mawb.summary

import adapters.MawbScanSummaryAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.MawbScanSummary
import co.weldadex.mmdriver.databinding.MawbScanSummaryFragmentBinding
import co.weldadex.mmdriver.databinding.StandardAppBarBinding
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.android.material.button.MaterialButton
import app.di.AppComponent
import app.mawb.MawbScanViewModel
import mawb.MawbShipmentScanComparator
import app.mawb.summary.ApprovalTextWatcher
import app.mawb.summary.MawbScanSummaryViewModel
import app.mawb.summary.ShipmentListNavigation
import app.mawb.summary.SubmitManifestClickListener
import app.ui.setOnClickSafe

class MawbScanSummaryFragment : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val tag: String = MawbScanSummaryFragment::class.java.simpleName

    /**
     * Set in onAttach; the lazy view model delegates below read it the first time either view
     * model is accessed.
     */
    private lateinit var mViewModelFactory: ViewModelProvider.Factory

    val summaryViewModel: MawbScanSummaryViewModel by navGraphViewModels(R.id.mawb_nav) {
        mViewModelFactory
    }
    val scanViewModel: MawbScanViewModel by navGraphViewModels(R.id.mawb_nav) { mViewModelFactory }

    /**
     * Public and lateinit, so it may only be read after onCreateView has assigned it.
     */
    lateinit var binding: MawbScanSummaryFragmentBinding
    private lateinit var adapter: MawbScanSummaryAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModelFactory =
            ((activity?.application as MmDriverApp).appComponent as AppComponent.AppComponentImpl)
                .multibindingMap.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mawb_scan_summary_fragment, container, false)
        // Binds the layout's views; the first missing one is reported by its id
        var missingId = R.id.asterisk
        // asterisk, name_title_txt and title_txt are only required to exist; they are not kept in
        // the binding.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.asterisk) != null) {
            missingId = R.id.bottom_view
            val bottomView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_view)
            if (bottomView != null) {
                val root = view as ConstraintLayout
                missingId = R.id.name_et
                val nameEt = ViewBindings.findChildViewById<EditText>(view, R.id.name_et)
                if (nameEt != null) {
                    missingId = R.id.name_title_txt
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.name_title_txt) != null) {
                        missingId = R.id.rv
                        val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
                        if (rv != null) {
                            missingId = R.id.submit_button
                            val submitButton =
                                ViewBindings.findChildViewById<MaterialButton>(view, R.id.submit_button)
                            if (submitButton != null) {
                                missingId = R.id.title_txt
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.title_txt) != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        // The app bar is bound only as part of the required-view
                                        // chain, and the result is discarded.
                                        StandardAppBarBinding.bind(toolbar)
                                        binding = MawbScanSummaryFragmentBinding(root, bottomView, nameEt, rv, submitButton)
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the view whose lookup ended the chain, giving a readable error for a
        // broken layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val nav = findNavController()
        val configuration = (activity as MainActivity).appBarConfiguration
        // If dashboard_toolbar is not found in this view, !! throws.
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
            .setupWithNavController(nav, configuration)
        binding.submitButton.setOnClickSafe(SubmitManifestClickListener(this))
        binding.nameEt.addTextChangedListener(ApprovalTextWatcher(this))
        adapter = MawbScanSummaryAdapter(ShipmentListNavigation(this)).apply {
            // One summary per MAWB, built from the sorted scans
            summaries = ArrayList<MawbScanSummary>().apply {
                // If no scans have been emitted yet, the value is null and the adapter gets an
                // empty summary list.
                scanViewModel.scans.value?.let {
                    var lastRef = ""
                    // Starts at -1 so that the first new reference raises it to 0, the first
                    // summary's position.
                    var index = -1
                    // Sorting must place equal mawbRef values next to each other. A reference
                    // split into separate runs would yield two summaries.
                    it.sortedWith(MawbShipmentScanComparator()).forEach { scan ->
                        if (lastRef != scan.mawbRef) {
                            lastRef = scan.mawbRef
                            index++
                            add(
                                MawbScanSummary(
                                    arrayListOf<Long>(),
                                    scan.mawbRef,
                                    scan.originAirportCode,
                                    scan.destinationAirportCode
                                )
                            )
                        }
                        // index always points at the most recently added summary, which is the one
                        // for the current run.
                        this[index].shipmentIds.add(scan.shipmentId)
                    }
                }
            }
            // Called once after summaries is filled, because the list is built in place rather
            // than observed.
            notifyDataSetChanged()
        }
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
    }

    override fun getScreenName(): String = tag
}
