/*
 * Gives fragment subclasses a Firebase Analytics client, created in onCreate, and logs a
 * screen-view event each time the fragment resumes, naming it by fragmentName and the runtime
 * class.
 */
package co.weldadex.mmdriver.base

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.ktx.Firebase

/**
 * Base fragment to implement common functions that need to inject for children class.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Subclasses override this so the screen-view event names their screen; otherwise it reports
     * BaseFragment.
     */
    protected open var fragmentName: String = "BaseFragment"

    /**
     * Assigned in onCreate, so calling logEvent before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
    }

    override fun onResume() {
        super.onResume()

        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, fragmentName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@BaseFragment::class.java.name)
        }
    }

    fun logEvent(name: String, block: ParametersBuilder.() -> Unit) {
        firebaseAnalytics.logEvent(name, ParametersBuilder().apply(block).bundle)
    }
}
