/*
 * Shows a day's action content in a WebView. onCreateView reads the day and action ids, starts the
 * view model with them and observes its LiveData. The day and next day are cached for onPause, and
 * the content result is rendered as an HTML page with an inlined stylesheet, or reported in a
 * dialog if it failed. The chrome client calls back into onShowFullScreen and onHideFullScreen to
 * move full-screen video into its own container.
 */
package com.obridex.overcome.ui.tabs

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.obridex.overcome.R
import com.obridex.overcome.data.DayAndProgress
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.databinding.FragmentTabActionBinding
import com.obridex.overcome.util.OnFullScreenToggleListener
import com.obridex.overcome.util.VideoWebChromeClient
import com.obridex.overcome.util.maybeStartActivity
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class TabActionFragment : Fragment(), OnFullScreenToggleListener {

    private val viewModel: DayTabsViewModel by viewModel()

    /**
     * These hold the latest values from the view model so onPause can use them, and stay null
     * until the LiveData first emits.
     */
    private var day: DayAndProgress? = null
    private var nextDay: DayAndProgress? = null
    private var _binding: FragmentTabActionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and reading it outside that window
     * throws.
     */
    private val binding: FragmentTabActionBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTabActionBinding.inflate(inflater, container, false)

        // Bundle.getLong returns 0 for a missing key, so these errors fire only when the fragment
        // has no arguments at all.
        val dayId = arguments?.getLong(ARG_DAY_ID) ?: error("No day ID in args")
        val actionId = arguments?.getLong(ARG_ACTION_ID) ?: error("No action ID in args")

        viewModel.start(dayId, actionId)

        // The observers are tied to the view lifecycle, so they stop at onDestroyView and are
        // registered again on the next onCreateView.
        viewModel.day.observe(viewLifecycleOwner) { day = it }
        viewModel.nextDay.observe(viewLifecycleOwner) { nextDay = it }

        viewModel.blogContent.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val content = result.getOrThrow()

                binding.apply {
                    val webView = blogWebview

                    webView.settings.apply {
                        javaScriptEnabled = true
                        loadsImagesAutomatically = true
                        domStorageEnabled = true
                    }

                    webView.webChromeClient = VideoWebChromeClient(this@TabActionFragment)
                    webView.webViewClient = object : WebViewClient() {
                        // The next button is hidden while a page loads and shown again in
                        // onPageFinished, so the user cannot move to the next tab before the
                        // content appears.
                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            super.onPageStarted(view, url, favicon)
                            progressBar.visibility = View.VISIBLE
                            nextButton.visibility = View.GONE
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            progressBar.visibility = View.GONE
                            nextButton.visibility = View.VISIBLE
                        }

                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                            val url = request?.url ?: return false
                            val scheme = url.scheme ?: return false
                            // Both http and https match this prefix, so such links open outside
                            // the WebView and are logged. Other schemes are left to the WebView by
                            // returning false.
                            return if (scheme.startsWith("http")) {
                                Intent(Intent.ACTION_VIEW, url).maybeStartActivity(this@TabActionFragment)
                                viewModel.logLinkClicked(url)

                                // We handled this URL
                                true
                            } else {
                                // We didn't handle this URL
                                false
                            }
                        }

                        override fun onReceivedError(
                            view: WebView,
                            request: WebResourceRequest,
                            error: WebResourceError
                        ) {
                            Log.e(TAG, error.toString())
                            progressBar.visibility = View.GONE
                            super.onReceivedError(view, request, error)
                        }
                    }

                    // Relative URLs in the content resolve against this base. The stylesheet is
                    // picked from assets by the current night mode and inlined, as a page from a
                    // web base may not load file:// resources.
                    webView.loadDataWithBaseURL(
                        "https://www.obridex.com",
                        """
                     <!DOCTYPE html>
                     <html>
                     <head>
                         <style>${requireContext().assets.open(if (isNightMode()) "style-night.css" else "style.css").bufferedReader().use { it.readText() }}</style>
                     </head>
                     <body>
                         <h2>${content.title}</h2>
                         ${content.content}
                     </body>
                     </html>
                     """.trimIndent(),
                        "text/html",
                        "UTF-8",
                        null
                    )
                }

            } else {
                // On failure only the dialog and the hidden spinner change, and the WebView is
                // left as it was.
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.error_network_connection)
                    .setPositiveButton(android.R.string.ok, null)
                    .setCancelable(true)
                    .show()

                binding.progressBar.visibility = View.GONE
            }
        }

        // Selects the second tab of the activity's tab layout. If the activity or that tab is
        // missing, the chain stops at null and nothing happens.
        binding.nextButton.setOnClickListener {
            activity?.findViewById<TabLayout>(R.id.tabs)
                ?.getTabAt(1)
                ?.select()
        }

        return binding.root
    }

    private fun isNightMode(): Boolean {
        val context = context ?: return false
        val resources = context.resources
        val configuration = resources.configuration
        // Masking keeps only the night bits of uiMode, so the check holds whatever the other mode
        // bits are.
        val nightModeFlags = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Runs on every pause, so each time the user leaves, the view model is asked to increment
     * progress: the current day with ACTION and the next day with UNLOCKED. A day is skipped if
     * its value has not arrived yet.
     */
    override fun onPause() {
        super.onPause()
        day?.let { viewModel.incrementProgressState(it.day.id, ProgressState.ACTION) }
        nextDay?.let { viewModel.incrementProgressState(it.day.id, ProgressState.UNLOCKED) }
    }

    override fun onShowFullScreen(view: View) {
        binding.apply {
            // The view handed over by the chrome client is added to the full-screen container,
            // which is then made visible.
            fullVideoPlayer.addView(view)
            fullVideoPlayer.visibility = View.VISIBLE
        }
    }

    override fun onHideFullScreen(view: View) {
        binding.apply {
            // Removing the same view and hiding the container undoes onShowFullScreen.
            fullVideoPlayer.removeView(view)
            fullVideoPlayer.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references once the view is gone, while the fragment
        // itself may live on.
        _binding = null
    }

    companion object {
        private val TAG = TabActionFragment::class.java.simpleName

        private const val ARG_DAY_ID = "day_id"
        private const val ARG_ACTION_ID = "action_id"

        /**
         * Stores the ids under the same keys onCreateView reads, so a fragment built here passes
         * that argument check.
         */
        fun newInstance(dayId: Long, actionId: Long): TabActionFragment {
            val fragment = TabActionFragment()
            fragment.arguments = Bundle().apply {
                putLong(ARG_DAY_ID, dayId)
                putLong(ARG_ACTION_ID, actionId)
            }
            return fragment
        }
    }
}
