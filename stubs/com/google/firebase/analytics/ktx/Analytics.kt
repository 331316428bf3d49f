// Stand-in for Firebase Analytics, which is not served here: the Kotlin extensions the app uses.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

/** Collects event parameters into a Bundle, remembering the order they were added in. */
class ParametersBuilder {
    val bundle = Bundle()
    internal val ordered = LinkedHashMap<String, Any?>()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
        ordered[key] = value
    }

    fun param(key: String, value: Long) {
        bundle.putLong(key, value)
        ordered[key] = value
    }
}

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    val builder = ParametersBuilder()
    builder.block()
    log(name, builder.ordered)
}
