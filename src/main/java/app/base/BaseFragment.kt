package app.base

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import b1.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import d1.NavDirections
import f7.AnalyticsEventBuilder
import f7.AnalyticsProvider
import app.ui.invokeSafely

abstract class BaseFragment : Fragment() {
    
    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    
    val defaultScreenName: String = "BaseFragment"
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = AnalyticsProvider.analytics()
    }
    
    /**
     * Logs a screen view on every resume, so returning to the screen counts again.
     */
    override fun onResume() {
        super.onResume()
        firebaseAnalytics.a(
            AnalyticsEventBuilder().apply {
                put(FirebaseAnalytics.Param.SCREEN_NAME, getScreenName())
                // The class value is the builder's name, the same for every screen.
                put(FirebaseAnalytics.Param.SCREEN_CLASS, AnalyticsEventBuilder::class.java.name)
            }.params,
            FirebaseAnalytics.Event.SCREEN_VIEW
        )
    }
    
    /**
     * Override to name the screen, or every fragment reports "BaseFragment".
     */
    open fun getScreenName(): String = defaultScreenName
    
    fun trackEvent(block: AnalyticsEventBuilder.() -> Unit) {
        val params = AnalyticsEventBuilder().apply(block).params
        // Every tracked event goes out under the one name "button_selected".
        firebaseAnalytics.a(params, "button_selected")
    }
    
    fun navigate(directions: NavDirections) {
        AppLogger.navController(this).invokeSafely(directions)
    }
    
    /**
     * Skipped silently when detached or when there is no message.
     */
    fun showToast(message: String?) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
