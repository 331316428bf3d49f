// Stand-in for Firebase Analytics, which is not served here: the Kotlin extensions the app uses.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

/** Collects event parameters in the order they were added in. */
class ParametersBuilder {
    internal val ordered = LinkedHashMap<String, Any?>()

    /**
     * Only String and Long values are taken here; the library's builder also has overloads for
     * Double and Bundle values.
     */
    fun param(key: String, value: String) {
        ordered[key] = value
    }

    fun param(key: String, value: Long) {
        ordered[key] = value
    }
}

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    val builder = ParametersBuilder()
    builder.block()
    // The library builds a Bundle and calls FirebaseAnalytics.logEvent; this logs the map
    // directly, keeping insertion order.
    log(name, builder.ordered)
}
