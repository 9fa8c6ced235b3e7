/*
 * Base fragment that logs a Firebase screen-view on each resume, logs button events, and offers
 * guarded navigation and toasts. firebaseAnalytics is assigned in onCreate, so onResume and
 * trackEvent need onCreate to have run first.
 */
package app.base

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.ui.invokeSafely

abstract class BaseFragment : Fragment() {
    
    lateinit var firebaseAnalytics: FirebaseAnalytics
    
    val defaultScreenName: String = "BaseFragment"
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
    }
    
    override fun onResume() {
        super.onResume()
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.SCREEN_NAME, getScreenName())
                // The class value is the fragment's own class name.
                param(FirebaseAnalytics.Param.SCREEN_CLASS, this@BaseFragment::class.java.name)
            }.bundle
        )
    }
    
    /**
     * Subclasses override this to name their screen; otherwise every screen-view reports the same
     * default name.
     */
    open fun getScreenName(): String = defaultScreenName
    
    /**
     * Every event is logged under the fixed name button_selected; the block only sets its
     * parameters.
     */
    fun trackEvent(block: ParametersBuilder.() -> Unit) {
        val params = ParametersBuilder().apply(block).bundle
        firebaseAnalytics.logEvent("button_selected", params)
    }
    
    fun navigate(directions: NavDirections) {
        findNavController().invokeSafely(directions)
    }
    
    fun showToast(message: String?) {
        // Does nothing when the fragment has no context or the message is null.
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
