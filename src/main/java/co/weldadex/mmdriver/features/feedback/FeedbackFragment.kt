/*
 * Shows one of two hosted feedback forms in a WebView, picked by the formIdx navigation argument.
 * onAttach copies the index from the navigation args, and onViewCreated uses it to pick an entry
 * in formUrls, so it must be 0 or 1 or the list lookup throws. The toolbar is tied to the
 * navigation controller with the app bar configuration taken from the host, which must be a
 * MainActivity.
 */
package co.weldadex.mmdriver.features.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController

import app.base.BaseFragment

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.main.MainActivity

import kotlin.properties.Delegates

class FeedbackFragment : BaseFragment() {

    /**
     * The notNull delegate throws if this is read before onAttach assigns it.
     */
    private var formIdx: Int by Delegates.notNull()

    private val viewModel by navArgs<FeedbackFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned here so it is already set when onViewCreated reads it.
        formIdx = viewModel.formIdx
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.feedback_fragment, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val appBarConfiguration = (activity as MainActivity).appBarConfiguration
        view.findViewById<Toolbar>(R.id.dashboard_toolbar)!!.setupWithNavController(navController, appBarConfiguration)

        val webview: WebView = view.findViewById(R.id.webView)!!
        // Setting a plain WebViewClient makes links inside the form load in this WebView rather
        // than being handed to another app.
        webview.webViewClient = WebViewClient()
        webview.settings.javaScriptEnabled = true
        // Only the second element of each pair, the URL, is used; the label is not read. For
        // example, formIdx 1 loads the "Prompted" entry.
        webview.loadUrl(formUrls[formIdx].second)
    }

    companion object {

        // Feedback forms, picked by the formIdx navigation argument
        private val formUrls = listOf(
            "UnPrompted" to "https://form.jotform.com/211094073592454",
            "Prompted" to "https://form.jotform.com/211182338356454"
        )
    }
}
