/*
 * Robolectric tests of the day screen's three tabs, Action, Reflection and Assessment, reached
 * from main through the day page and its action dialog. The action tab fetches its page from the
 * stub server on port 18089, the reflection tab saves text and the assessment tab stores one
 * seek-bar answer per question and day. Tab fragments are found by the "f<position>" tag
 * FragmentStateAdapter gives them. The helper shown waits until a tab is resumed and has its
 * content before a test reads or taps it.
 */
package com.obridex.overcome

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.ui.main.MainFragmentDirections
import com.obridex.overcome.ui.tabs.DayTabsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class TabsTest : AppTest() {

    /**
     * lateinit so that openTabs starts the app only on its first call, and later calls in the same
     * test reuse the activity.
     */
    private lateinit var activity: AppCompatActivity

    private fun <T : View> inTab(i: Int, id: Int): T =
        page(activity).childFragmentManager.findFragmentByTag("f$i")!!.requireView().findViewById(id)

    /** Waits until tab [i] is resumed and has its day (the action tab: and the next day) loaded. */
    private fun shown(i: Int, select: Boolean = false) {
        if (select) activity.findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.select()
        idleUntil("tab $i") {
            val tab = page(activity).childFragmentManager.findFragmentByTag("f$i")
            // Tab 0 counts as ready when its view model has both the day and the next day, and
            // tabs 1 and 2 when their question text is filled in; the 0 at list index 0 is never
            // read.
            tab?.isResumed == true && if (i == 0) ViewModelProvider(tab).get(DayTabsViewModel::class.java).let { it.day.value != null && it.nextDay.value != null }
                else inTab<TextView>(i, listOf(0, R.id.reflection_question, R.id.assessment_question)[i]).text.isNotEmpty()
        }
    }

    /** From main to the day page of [day], next, then the action dialog's positive button: the tabs. */
    private fun openTabs(day: Long) {
        if (!::activity.isInitialized) activity = startAtMain()
        nav(activity).navigate(MainFragmentDirections.actionMainToDayDetail(day))
        // The dialog present before navigating is remembered so it is not taken for the action
        // dialog.
        var seen = ShadowDialog.getLatestDialog()
        idleUntil("action step") { // next does nothing until the day is loaded, and offers no choice until its actions are
            // Next is pressed again on every poll; a new dialog whose positive button is hidden
            // (no choice yet) is dismissed and becomes seen, so only a later dialog with a choice
            // ends the wait.
            page(activity).view?.findViewById<View>(R.id.next_button)?.performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            (dialog !== seen && (dialog as AlertDialog).getButton(BUTTON_POSITIVE).isShown).also { if (!it) { dialog?.dismiss(); seen = dialog } }
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        idleUntil("tabs") { nav(activity).currentDestination?.id == R.id.day_tabs_fragment }
    }

    /** Up from the tabs, then from the day page: main. */
    private fun leave() = listOf(R.id.tabs_toolbar, R.id.detail_toolbar).forEach { clickUp(page(activity).requireView().findViewById(it)) }

    /**
     * Tests that need content wrap themselves in this, and finally stops the server even when an
     * assertion fails; tests without it find no server at all.
     */
    private fun withServer(block: () -> Unit) = stubs.StubServer.start(18089).let { try { block() } finally { it.stop(0) } }

    private fun pageHtml(): String = inTab<WebView>(0, R.id.blog_webview).let { webView ->
        idleUntil("page") { shadowOf(webView).lastLoadDataWithBaseURL != null }
        shadowOf(webView).lastLoadDataWithBaseURL.data
    }

    private fun state(day: Long) = runBlocking { repository.day(day) }.progress

    /**
     * One entry per question in order, null where that question has no answer yet.
     */
    private fun answers(day: Long) = runBlocking { repository.assessmentResultsByDay(day) }.map { it.answer?.answer }

    private fun bar() = inTab<SeekBar>(2, R.id.assessment_bar).progress

    /** Moves the bar to each value and presses next, waiting (as a user would) until it is stored for [day]. */
    private fun answer(day: Long, vararg values: Int) = values.forEach {
        inTab<SeekBar>(2, R.id.assessment_bar).progress = it
        inTab<View>(2, R.id.next_button).performClick()
        idleUntil("answer $it") { it in answers(day) }
    }

    @Test
    fun dayOneThroughTheThreeTabs() = withServer {
        openTabs(1)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Action", "Reflection", "Assessment"), (0..2).map { tabs.getTabAt(it)!!.text })
        val html = pageHtml()
        // The page keeps the title as an h2 and the text area, drops the footer area and uses the
        // day style's white background.
        assertTrue(html, "<h2>Run from fear</h2>" in html && "a few minutes of practice" in html && "Footer" !in html && "background-color: #ffffff" in html)

        val link = "https://www.example.org/more"
        installActivityFor(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val webView = inTab<WebView>(0, R.id.blog_webview)
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link); override fun isForMainFrame() = true; override fun isRedirect() = false
            override fun hasGesture() = true; override fun getMethod() = "GET"; override fun getRequestHeaders() = mapOf<String, String>()
        }
        // Returning true keeps the link out of the WebView; the app opens it in a browser instead
        // and logs link_clicked with the URL.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to link, opened.action to opened.dataString)
        assertTrue(analyticsEvents().any { it.startsWith("link_clicked") && link in it })

        shown(0)
        // onPageFinished is called by hand before next is pressed on the action tab, which then
        // marks day 1 ACTION and unlocks day 2.
        webView.webViewClient.onPageFinished(webView, null)
        inTab<View>(0, R.id.next_button).performClick()
        shown(1)
        idleUntil("action marked") { state(1).state == ProgressState.ACTION && state(2).state == ProgressState.UNLOCKED }
        assertEquals("What fear showed up most today?", inTab<TextView>(1, R.id.reflection_question).text)
        inTab<EditText>(1, R.id.reflection_input).setText("Speaking up ")
        inTab<View>(1, R.id.next_button).performClick()
        shown(2)
        idleUntil("reflection saved and marked") { state(1).let { it.reflection == "Speaking up" && it.state == ProgressState.REFLECTION } }

        // Five answers, one per question; after the last, the app opens the discovery dialog
        // flagged as coming from the assessment tab and marks day 1 COMPLETE.
        answer(1, 1, 2, 3, 4, 10)
        idleUntil("discovery") { nav(activity).currentDestination?.id == R.id.discovery_dialog_fragment }
        assertTrue(nav(activity).currentBackStackEntry!!.arguments!!.getBoolean("from_assessment_tab"))
        idleUntil("complete") { state(1).state == ProgressState.COMPLETE }
        assertEquals(listOf(1, 2, 3, 4, 10), answers(1))
    }

    @Test
    fun serverDownShowsTheNetworkErrorDialog() {
        // No withServer here, so nothing listens on the port and the fetch fails into the network
        // error dialog.
        openTabs(1)
        idleUntil("error dialog") {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.isShowing && dialog.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.error_network_connection)
        }
    }

    @Test
    fun leavingTheScreenKeepsWhatTheOpenTabSaves() {
        openTabs(1)
        shown(0)
        leave()
        idleUntil("action marked") { state(1).state == ProgressState.ACTION && state(2).state == ProgressState.UNLOCKED }
        openTabs(1)
        shown(1, select = true)
        inTab<EditText>(1, R.id.reflection_input).setText("Speaking up")
        leave()
        idleUntil("reflection saved and marked") { state(1).let { it.reflection == "Speaking up" && it.state == ProgressState.REFLECTION } }
        openTabs(1)
        shown(1, select = true)
        assertEquals("Speaking up", inTab<EditText>(1, R.id.reflection_input).text.toString())
    }

    @Test
    @Config(qualifiers = "night")
    fun theChosenActionAtNightUsesTheNightStyle() = withServer {
        openTabs(2) // option 2
        val html = pageHtml()
        assertTrue(html, "<h2>Name your goal (option 2)</h2>" in html && "background-color: #121212" in html)
    }

    @Test
    fun answersAreKeptPerDayAndResumed() {
        openTabs(2)
        shown(2, select = true)
        answer(2, 3)
        inTab<View>(2, R.id.back_button).performClick()
        // Back stores the current question's bar value, still at its starting 5, then shows
        // question 1 with its stored 3.
        idleUntil("back saves at the midpoint") { answers(2) == listOf(3, 5, null, null, null) }
        assertEquals(3, bar())
        // These overwrite questions 1 and 2, giving 4, 6 and three nulls for day 2.
        answer(2, 4, 6)
        leave()

        openTabs(1)
        shown(2, select = true)
        assertEquals(5, bar())
        answer(1, 9)
        leave()

        openTabs(2) // two of five answered: resumes on the first unanswered, at the midpoint
        shown(2, select = true)
        assertEquals(runBlocking { repository.questions(1) }[2].question, inTab<TextView>(2, R.id.assessment_question).text)
        assertEquals(5, bar())
        // Back from the resumed third question stores its 5 and shows question 2 with its 6.
        inTab<View>(2, R.id.back_button).performClick()
        idle()
        assertEquals(6, bar())
        idleUntil("saved") { answers(2) == listOf(4, 6, 5, null, null) && answers(1) == listOf(9, null, null, null, null) }
        leave()
        openTabs(1) // one of five answered: resumes on the second
        shown(2, select = true)
        assertEquals(runBlocking { repository.questions(1) }[1].question, inTab<TextView>(2, R.id.assessment_question).text)
    }
}
