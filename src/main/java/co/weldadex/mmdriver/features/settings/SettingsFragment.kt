/*
 * Settings screen with one switch that stores a focus mode value in app preferences. The
 * preferences object comes from the app component in onAttach. onViewCreated then reads it to set
 * the switch before it starts listening for changes.
 */
package co.weldadex.mmdriver.features.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.databinding.SettingsFragmentBinding
import app.di.AppComponent
import prefs.AppPreferences

class SettingsFragment : BaseFragment() {

    override fun getScreenName(): String = "SettingsFragment"

    /**
     * Nullable so onDestroyView can drop it, and the view is not kept after the fragment's view is
     * destroyed.
     */
    private var binding: SettingsFragmentBinding? = null

    private lateinit var appConfig: AppPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val app = requireActivity().application as MmDriverApp
        // The cast to the concrete component exposes appConfigProvider; any other component type
        // makes it throw ClassCastException.
        val appComponent = app.appComponent as AppComponent.AppComponentImpl
        appConfig = appComponent.appConfigProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = SettingsFragmentBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val controller = findNavController()
        val appBarConfiguration = (activity as MainActivity).appBarConfiguration
        val toolbar = view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!
        toolbar.setupWithNavController(controller, appBarConfiguration)

        val pref = appConfig.focusMode
        // The switch is on while the stored value is 0.5
        binding!!.switch2.isChecked = pref == 0.5f
        // Attached after isChecked is set, so the initial state does not write back. Turning it on
        // writes 0.5 and off writes 0.1, so a stored 0.3 shows off until the first toggle writes
        // 0.1.
        binding!!.switch2.setOnCheckedChangeListener { _, value ->
            appConfig.focusMode = if (value) 0.5f else 0.1f
        }

    }
}
