/*
 * Launches an intent from a fragment only if an installed activity can handle it, and logs an
 * error otherwise.
 */
package com.obridex.overcome.util

import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment

fun Intent.maybeStartActivity(hostFragment: Fragment) {
    // A fragment with no context returns silently, without logging.
    val packageManager = hostFragment.context?.packageManager ?: return
    if (resolveActivity(packageManager) != null) {
        hostFragment.startActivity(this)
    }
    else {
        Log.e("Intent", "Could not resolve activity for action ${action} and data ${data}")
    }
}
