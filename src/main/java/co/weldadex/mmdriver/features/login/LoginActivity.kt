/*
 * Runs the sign-in screen: it binds the form, keeps the button disabled until both fields have
 * text, and sends the credentials to LoginViewModel. initDependencies inflates and binds the
 * layout and must run before setupListeners, which reads mBinding. initViews must set the view
 * model factory before the first click, because the lazily created view model reads it then. Each
 * click observes the login result through loginObserver, which switches between the progress bar,
 * the form, an error dialog, the Play Store and MainActivity. A companion reference points at this
 * activity from a successful binding until onPause.
 */
package co.weldadex.mmdriver.features.login

import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import app.base.BaseActivity
import app.callbacks.DialogDismissListener
import app.di.AppComponent
import app.login.LoginState
import app.login.LoginViewModel
import app.login.PlayStoreLauncher
import app.ui.binding.FormViewHolder

import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.databinding.ErrorDialogBinding
import co.weldadex.mmdriver.features.main.MainActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class LoginActivity : BaseActivity() {

    /**
     * lateinit, so reading it before initDependencies has bound the layout throws.
     */
    lateinit var mBinding: FormViewHolder

    /**
     * Created lazily on first use, which is the first click of the sign-in button.
     */
    private val viewModel: LoginViewModel by viewModels {
        mViewModelFactory
    }
    private lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var analytics: FirebaseAnalytics


    companion object {
        /**
         * Set at the end of a successful initDependencies and cleared in onPause, so it is null
         * whenever the activity is paused.
         */
        var instance: LoginActivity? = null
    }

    /**
     * One watcher is attached to both fields, so a change to either field re-checks the button
     * state.
     */
    private val inputWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // The sign-in button is enabled only while both fields have text
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Example: username "a" with an empty password leaves the button disabled; typing one
            // password character enables it.
            mBinding.button.isEnabled =
                mBinding.usernameInput.text.isNotEmpty() && mBinding.passwordInput.text.isNotEmpty()
        }
    }

    override fun initViews() {
        val mmDriverApp = application as MmDriverApp
        // The cast requires the component to be AppComponentImpl, otherwise it throws
        // ClassCastException.
        val appComponent = mmDriverApp.appComponent as AppComponent.AppComponentImpl
        mViewModelFactory = appComponent.multibindingMap.get()
    }

    override fun setupListeners() {
        mBinding.button.setOnClickListener {
            // The platform's ANDROID_ID value is sent along with the credentials.
            val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // The username is trimmed before sending, while the password is sent exactly as typed.
            // Each click starts a new login and observes its result with this activity as the
            // lifecycle owner.
            viewModel.executeLogin(mBinding.usernameInput.text.trim().toString(), mBinding.passwordInput.text.toString(), deviceId)
                .observe(this, loginObserver)
        }
        analytics = Firebase.analytics
    }

    /**
     * Reacts to each step of a login: the progress bar while it runs, the main screen on success,
     * the Play Store when the app is too old, else the error dialog for the failure.
     */
    private val loginObserver = Observer<Resource<LoginState>> { result ->
        when (result.data) {
            LoginState.LOGIN_IN_PROGRESS -> {
                // The spinner replaces the form while the request runs, so the button cannot be
                // pressed again.
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.scrollView.visibility = View.GONE
            }
            LoginState.LOGIN_SUCCESS -> {
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing removes the login screen from the back stack, so pressing back in
                // MainActivity does not return here.
                finish()
            }
            LoginState.APP_OBSOLETE -> {
                // The form is shown again before the store opens, so it is usable when the user
                // returns.
                showProgress()
                // A PlayStoreLauncher is built for this activity and invoked at once through its
                // invoke operator.
                PlayStoreLauncher(this)()
            }
            LoginState.LOGIN_FAILURE -> showErrorDialog(R.string.login_failed, R.string.login_wrong_credentials)
            LoginState.LOGIN_FAILURE_RESIGNED -> showErrorDialog(R.string.login_failed, R.string.login_resigned)
            LoginState.TEMPORARY_UNAVAILABLE -> showErrorDialog(R.string.login_failed, R.string.login_temporary_unavailable)
            LoginState.NO_INTERNET -> showErrorDialog(R.string.no_internet_title, R.string.no_internet_message)
            else -> {}
        }
    }

    override fun observeData() {
    }

    /**
     * Looks up each required child in a fixed order, setting missingId before every lookup, so the
     * thrown exception names the first view that is absent. textView4 through textView8 are only
     * checked for presence and are not kept in the binding. For example, if everything up to the
     * password field exists but textView4 does not, the message names textView4. Only when all
     * checks pass is the binding stored, the content set and the method returned early.
     */
    override fun initDependencies() {
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        var missingId = R.id.email_login_form
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.email_login_form) != null) {
            missingId = R.id.email_sign_in_button
            val button = ViewBindings.findChildViewById<Button>(view, R.id.email_sign_in_button)
            if (button != null) {
                missingId = R.id.guideline
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                    missingId = R.id.login_form
                    val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.login_form)
                    if (scrollView != null) {
                        missingId = R.id.login_progress
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.login_progress)
                        if (progressBar != null) {
                            missingId = R.id.password
                            val password = ViewBindings.findChildViewById<EditText>(view, R.id.password)
                            if (password != null) {
                                missingId = R.id.textView4
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.textView4) != null) {
                                    missingId = R.id.textView5
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textView5) != null) {
                                        missingId = R.id.textView6
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textView6) != null) {
                                            missingId = R.id.textView7
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView7) != null) {
                                                missingId = R.id.textView8
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.textView8)
                                                    != null
                                                ) {
                                                    missingId = R.id.username
                                                    val username = ViewBindings.findChildViewById<EditText>(
                                                        view,
                                                        R.id.username
                                                    )
                                                    if (username != null) {
                                                        // The cast requires the layout root to be a
                                                        // LinearLayout.
                                                        mBinding = FormViewHolder(
                                                            view as LinearLayout, button, scrollView,
                                                            progressBar, password, username
                                                        )
                                                        setContentView(mBinding.layout)
                                                        // The watchers are attached only after binding, so
                                                        // they never run against an unset mBinding.
                                                        mBinding.usernameInput.addTextChangedListener(inputWatcher)
                                                        mBinding.passwordInput.addTextChangedListener(inputWatcher)
                                                        mBinding.usernameInput.requestFocus()
                                                        // The button starts disabled because the watcher
                                                        // runs only when text changes, not for the initial
                                                        // empty fields.
                                                        mBinding.button.isEnabled = false
                                                        instance = this
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Hides the spinner and shows the form again; it runs before every error dialog and before
     * opening the Play Store.
     */
    fun showProgress() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.scrollView.visibility = View.VISIBLE
    }

    fun showErrorDialog(title: Int, message: Int) {
        showProgress()
        val errorDialog = ErrorDialogBinding.inflate(layoutInflater)
        // The dialog is not cancelable, so back presses and outside taps do not dismiss it; only
        // the close icon does.
        val dialog = AlertDialog.Builder(this).setView(errorDialog.root).setCancelable(false).create()
        errorDialog.errorTitle.text = getString(title)
        errorDialog.textViewErrorDesc.text = getString(message)
        errorDialog.imgViewClose.setOnClickListener(DialogDismissListener(dialog, 0))
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        // Cleared on every pause; initDependencies is the only place that sets it again.
        instance = null
    }

}
