/*
 * Fixes the setup order for every activity subclass: view, then injection, then observers, then
 * listeners, all right after super.onCreate.
 */
package co.weldadex.mmdriver.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        setupInjection()
        setupObserver()
        setupListener()
    }

    abstract fun setupView()
    abstract fun setupInjection()
    abstract fun setupObserver()
    abstract fun setupListener()
}
