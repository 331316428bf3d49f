/*
 * Declares the analytics events the app reports, one method per event, each carrying the day
 * number, link, state or user details it logs.
 */
package com.obridex.overcome.util

import android.net.Uri
import com.obridex.overcome.data.ProgressState
import java.util.Date

interface Analytics {
    fun firstLaunch()
    fun linkClicked(uri: Uri)
    fun signupClicked(email: String)
    fun signUp(name: String, email: String, date: Date)
    fun assessmentCompleted(day: Int)
    fun challengeProgressed(day: Int, state: ProgressState)
    fun reflectionCompleted(day: Int)
    fun dayCompleted(day: Int)
}
