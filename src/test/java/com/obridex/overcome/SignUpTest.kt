/*
 * Robolectric tests of first-run sign-up, from the lock screen through the intro to the account
 * form and on to the welcome page, checking field errors, the stored user, analytics events and
 * the lead form sent to the stub server. JUnit builds a fresh instance per test, so each test
 * binds its own StubServer on port 18089 and the @After stop frees the port for the next one.
 * Submissions live in a static list and are cleared before each test. Unlocking is switched off so
 * the unlock button leads straight on.
 */
package com.obridex.overcome

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.FormServer
import stubs.StubServer

class SignUpTest : AppTest() {

    private val server = StubServer.start(18089)

    @Before
    fun unlockingOff() {
        FormServer.submissions.clear()
        setPreference(R.string.preferences_require_unlock_key, false)
    }

    @After
    fun stopServer() = server.stop(0)

    private fun AppCompatActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun AppCompatActivity.fillIn(first: String, last: String, email: String, optIn: Boolean) {
        findViewById<EditText>(R.id.first_name)!!.setText(first)
        findViewById<EditText>(R.id.last_name)!!.setText(last)
        findViewById<EditText>(R.id.email)!!.setText(email)
        findViewById<CheckBox>(R.id.marketing_opt_in)!!.isChecked = optIn
        click(R.id.get_started_button)
    }

    private fun AppCompatActivity.toSetupAccount() {
        click(R.id.unlock_button)
        idleUntil("intro") { nav(this).currentDestination?.id == R.id.intro_fragment }
        // The intro and the account form both use get_started_button; here it is the intro's.
        click(R.id.get_started_button)
        assertEquals(R.id.setup_account_fragment, nav(this).currentDestination?.id)
    }

    @Test
    fun newUserSignsUpAndReachesMain() {
        val activity = start()
        activity.toSetupAccount()
        assertTrue(analyticsEvents().contains("first_launch {}"))

        // The padded first name must be stored and sent trimmed, and is joined with the last name
        // to make the user's name.
        activity.fillIn(" Ann ", "Leeson", "ann@example.com", optIn = true)
        assertEquals(R.id.welcome_fragment, nav(activity).currentDestination?.id)
        // The submission goes over HTTP off the main thread, so the test waits for the server to
        // record it.
        idleUntil("form submission") { FormServer.submissions.isNotEmpty() }
        assertEquals(listOf(mapOf("email" to "ann@example.com", "firstname" to "Ann", "lastname" to "Leeson")), FormServer.submissions)
        val user = runBlocking { repository.user() }!!
        assertEquals("Ann Leeson", user.name)
        // The event's date is startedAt in this pattern, in the default time zone.
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(user.startedAt)
        assertTrue(analyticsEvents().contains("sign_up {name=Ann Leeson, email=ann@example.com, date=$date}"))

        // Welcome: the video page, the sign-up link in a browser, then back to the lock screen.
        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadData.data.contains("<iframe"))
        val browser = Intent(Intent.ACTION_VIEW, Uri.parse(SIGNUP_URL))
        installActivityFor(browser)
        activity.click(R.id.sign_up_button)
        assertEquals(browser.data, shadowOf(activity).nextStartedActivity.data)
        // On the welcome page the same button leads back to the lock screen, and with a user now
        // stored, unlocking goes on to main.
        activity.click(R.id.get_started_button)
        assertEquals(R.id.locked_fragment, nav(activity).currentDestination?.id)

        activity.click(R.id.unlock_button)
        idleUntil("main") { nav(activity).currentDestination?.id == R.id.main_fragment }
    }

    @Test
    fun fieldErrorsStopTheSignUpAndAnOptOutIsNotSent() {
        val activity = start()
        activity.toSetupAccount()

        // A first name of "Al" plus spaces gets the length error and an address with no dot after
        // the @ gets the email error, while the valid last name gets none, and no user is stored.
        activity.fillIn("Al  ", "Leeson", "ann@example", optIn = false)
        val error = activity.getString(R.string.error_name_length)
        assertEquals(error, activity.findViewById<TextInputLayout>(R.id.first_name_layout)!!.error)
        assertNull(activity.findViewById<TextInputLayout>(R.id.last_name_layout)!!.error)
        assertEquals(activity.getString(R.string.error_email), activity.findViewById<TextInputLayout>(R.id.email_layout)!!.error)
        assertEquals(R.id.setup_account_fragment, nav(activity).currentDestination?.id)
        assertNull(runBlocking { repository.user() })

        activity.fillIn("Ann", "Leeson", "ann@example.com", optIn = false)
        idleUntil("user stored") { runBlocking { repository.user() } != null }
        assertEquals(false, runBlocking { repository.user() }!!.optedIntoMarketing)
        // With opt-in off a user is stored but no form is sent; the sleep gives any stray request
        // time to arrive before the empty check.
        Thread.sleep(300)
        idle()
        assertTrue(FormServer.submissions.isEmpty())
    }
}
