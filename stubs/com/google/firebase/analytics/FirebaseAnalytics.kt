// Stand-in for Firebase Analytics, which is not served here: events are written to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /**
     * Unlike Firebase Analytics, which queues events for upload, this only writes the name and
     * parameters to the log at info level.
     */
    fun logEvent(name: String, params: Bundle?) {
        val map = LinkedHashMap<String, Any?>()
        params?.keySet()?.forEach { key ->
            @Suppress("DEPRECATION")
            map[key] = params.get(key)
        }
        log(name, map)
    }

    /** Logs "<name> {key=value, ...}" with the keys in the given order. */
    internal fun log(name: String, params: Map<String, Any?>) {
        Log.i(TAG, "$name $params")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
