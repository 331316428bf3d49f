/*
 * Callbacks for a view entering and leaving full-screen display.
 */
package com.obridex.overcome.util

import android.view.View

interface OnFullScreenToggleListener {
    fun onShowFullScreen(view: View)
    fun onHideFullScreen(view: View)
}
