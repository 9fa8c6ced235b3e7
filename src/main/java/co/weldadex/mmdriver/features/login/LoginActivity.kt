package co.weldadex.mmdriver.features.login

import android.app.AlertDialog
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
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import app.base.BaseActivity
import app.di.DaggerAppComponent
import app.login.DialogDismissListener
import app.login.LoginViewModel
import app.ui.binding.ErrorDialogBinding
import app.ui.binding.FormViewHolder

import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class LoginActivity : BaseActivity() {

    lateinit var mBinding: FormViewHolder

    /**
     * mViewModelFactory is assigned in initViews. The view model must not be read before that, and
     * the first read is in the click listener.
     */
    private val viewModel: LoginViewModel by viewModels {
        mViewModelFactory
    }
    private lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var analytics: FirebaseAnalytics


    companion object {
        /**
         * Points at the running LoginActivity from initDependencies until the next onPause. It is
         * null after any pause until initDependencies runs again.
         */
        var instance: LoginActivity? = null
    }

    private val inputWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // The sign-in button is enabled only while both fields have text
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Both fields share this watcher, so the state is worked out from both fields on every
            // change.
            mBinding.button.isEnabled =
                mBinding.username.text.isNotEmpty() && mBinding.password.text.isNotEmpty()
        }
    }

    override fun initViews() {
        val mmDriverApp = application as MmDriverApp
        val appComponent = mmDriverApp.appComponent as DaggerAppComponent.AppComponentImpl
        mViewModelFactory = appComponent.multibindingMap.get()
    }

    override fun setupListeners() {
        mBinding.button.setOnClickListener {
            // Only the username is trimmed. The password is passed exactly as typed, so leading
            // and trailing spaces are kept.
            viewModel.login(mBinding.username.text.trim(), mBinding.password.text)
        }
        analytics = Firebase.analytics
    }

    override fun observeData() {
    }

    override fun initDependencies() {
        // Inflated without a parent because setContentView attaches the root later.
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        // Each nested check moves missingId forward before its lookup, so the exception names the
        // first missing view. The guideline, email_login_form and textView4 to textView8 are only
        // checked for presence and are not kept in the binding.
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
                                                        // The layout root must be a LinearLayout, or this
                                                        // cast throws ClassCastException.
                                                        mBinding = FormViewHolder(
                                                            view as LinearLayout, button, scrollView,
                                                            progressBar, password, username
                                                        )
                                                        setContentView(mBinding.layout)
                                                        mBinding.username.addTextChangedListener(inputWatcher)
                                                        mBinding.password.addTextChangedListener(inputWatcher)
                                                        mBinding.username.requestFocus()
                                                        // The button starts disabled. The watcher enables it
                                                        // only when both fields have text.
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Hides the progress bar and shows the login form.
     */
    fun showProgress() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.scrollView.visibility = View.VISIBLE
    }

    fun showErrorDialog(title: Int, message: Int) {
        // Brings the form back before the dialog opens, so an error never leaves the progress bar
        // showing.
        showProgress()
        val errorDialog = ErrorDialogBinding.inflate(layoutInflater)
        // The dialog cannot be cancelled, so back and outside taps do nothing. Only the toolbar
        // click through DialogDismissListener closes it.
        val dialog = AlertDialog.Builder(this).setView(errorDialog.root).setCancelable(false).create()
        errorDialog.title.text = getString(title)
        errorDialog.frame.text = getString(message)
        errorDialog.toolbar.setOnClickListener(DialogDismissListener(dialog))
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause, so instance is null while the activity is not in the foreground.
        instance = null
    }

}
