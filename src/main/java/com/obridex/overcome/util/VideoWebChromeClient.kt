/*
 * Passes a web page's full-screen view to a listener and keeps it until the page hides it again.
 */
package com.obridex.overcome.util

import android.view.View
import android.webkit.WebChromeClient

class VideoWebChromeClient(
    private val listener: OnFullScreenToggleListener
) : WebChromeClient() {

    var fullScreenView: View? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        listener.onShowFullScreen(view)
        fullScreenView = view
    }

    override fun onHideCustomView() {
        // Repeated or unmatched hide calls notify nothing, because the view is cleared after the
        // first one.
        fullScreenView?.let {
            listener.onHideFullScreen(it)
            fullScreenView = null
        }
    }
}
