/*
 * Sends each analytics event straight to Firebase Analytics, taking event and parameter names from
 * the private constant objects below. Each call logs one event right away. Between calls the
 * singleton keeps only the shared date formatter.
 */
package com.obridex.overcome.util

import android.net.Uri
import com.obridex.overcome.data.ProgressState
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import java.text.SimpleDateFormat
import java.util.Date

object DefaultAnalytics : Analytics {

    private object Event {
        const val FIRST_LAUNCH = "first_launch"
        const val LINK_CLICKED = "link_clicked"
        const val SIGNUP_CLICKED = "signup_clicked"
        const val SIGN_UP = "sign_up"
        const val ASSESSMENT_COMPLETED = "assessment_completed"
        const val CHALLENGE_PROGRESSED = "challenge_progressed"
        const val REFLECTION_COMPLETED = "reflection_completed"
        const val DAY_COMPLETED = "day_completed"
    }

    private object Param {
        const val URL = "url"
        const val NAME = "name"
        const val EMAIL = "email"
        const val DATE = "date"
        const val DAY_NUMBER = "day_number"
        const val STATE = "state"
    }

    /**
     * Turns sign-up dates into a year-first, 24-hour string in the device's default locale and
     * time zone.
     */
    private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun firstLaunch() {
        // Passing null sends the event with no parameters.
        Firebase.analytics.logEvent(Event.FIRST_LAUNCH, null)
    }

    override fun linkClicked(uri: Uri) {
        Firebase.analytics.logEvent(Event.LINK_CLICKED) {
            param(Param.URL, uri.toString())
        }
    }

    override fun signupClicked(email: String) {
        Firebase.analytics.logEvent(Event.SIGNUP_CLICKED) {
            param(Param.EMAIL, email)
        }
    }

    override fun signUp(name: String, email: String, date: Date) {
        Firebase.analytics.logEvent(Event.SIGN_UP) {
            param(Param.NAME, name)
            param(Param.EMAIL, email)
            // The date is sent as a formatted string, not as a numeric timestamp.
            param(Param.DATE, DATE_FORMAT.format(date))
        }
    }

    override fun assessmentCompleted(day: Int) {
        Firebase.analytics.logEvent(Event.ASSESSMENT_COMPLETED) {
            // Day numbers are widened to Long because the Firebase parameter builder has Long,
            // Double and String overloads but no Int overload.
            param(Param.DAY_NUMBER, day.toLong())
        }
    }

    override fun challengeProgressed(day: Int, state: ProgressState) {
        Firebase.analytics.logEvent(Event.CHALLENGE_PROGRESSED) {
            param(Param.DAY_NUMBER, day.toLong())
            // The state is logged as its enum ordinal, so the first ProgressState constant sends
            // 0. Reordering the constants changes the numbers that are reported.
            param(Param.STATE, state.ordinal.toLong())
        }
    }

    override fun reflectionCompleted(day: Int) {
        Firebase.analytics.logEvent(Event.REFLECTION_COMPLETED) {
            param(Param.DAY_NUMBER, day.toLong())
        }
    }

    override fun dayCompleted(day: Int) {
        Firebase.analytics.logEvent(Event.DAY_COMPLETED) {
            param(Param.DAY_NUMBER, day.toLong())
        }
    }
}
