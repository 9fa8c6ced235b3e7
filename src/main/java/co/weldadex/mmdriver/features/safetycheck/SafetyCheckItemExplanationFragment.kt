/*
 * Shows the explanation screen for a safety-check item by inflating its layout and wiring the
 * layout's toolbar to the fragment's navigation controller, using the app bar configuration held
 * by the hosting activity.
 */
package co.weldadex.mmdriver.features.safetycheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.base.BaseFragment
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.databinding.SafetyCheckExplanationFragmentBinding
import co.weldadex.mmdriver.features.main.MainActivity

class SafetyCheckItemExplanationFragment : BaseFragment() {

    private val logTag = "SafetyCheckItemExplanationFragment"

    override fun getScreenName(): String = logTag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding inflation fails if any required view of the layout is missing
        val binding = SafetyCheckExplanationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val navController = findNavController()
        // Fails unless the fragment is attached to a MainActivity, since the cast has no fallback.
        val activity = activity as MainActivity
        val appBarConfiguration = activity.appBarConfiguration

        // The layout must contain this toolbar, or the non-null assertion throws.
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
            .apply {
                setupWithNavController(navController, appBarConfiguration)
                // Called after setupWithNavController, which sets its own navigation icon, so the
                // close icon replaces it.
                setNavigationIcon(R.drawable.ic_close)
            }
    }
}
