/*
 * Base activity that wraps its base context with LokaliseContextWrapper and runs four abstract
 * setup hooks from a final onCreate, so subclasses customise setup only through those hooks.
 */
package app.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper

abstract class BaseActivity: AppCompatActivity() {

    public final override fun attachBaseContext(newBase: Context)  {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
    
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies are set up first so the later hooks can use them.
        initDependencies()
        initViews()
        observeData()
        setupListeners()
    }

    abstract fun initDependencies()

    abstract fun initViews()

    abstract fun observeData()

    abstract fun setupListeners()

}
