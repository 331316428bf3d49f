/*
 * Runs the main screens end to end from the seeded data. main() registers a user, turns unlocking
 * off, starts the app, writes day states and taps past the lock screen. Each test then navigates
 * by clicks and checks destinations, their arguments, and what the rows and dialogs show. Most
 * helpers wait with idleUntil rather than a single idle, because lists and dialogs fill only after
 * database reads finish. The tall window lets each list lay out all its rows, which list() needs.
 */
package com.obridex.overcome

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.obridex.overcome.data.AssessmentAnswer
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.data.ProgressState.*
import com.obridex.overcome.ui.tabs.TabAssessmentFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Main screen, feed, day list, day page, discovery dialog and results, driven from main on the seeded data. */
@Config(qualifiers = "w400dp-h1400dp")
class MainScreensTest : AppTest() {

    private lateinit var a: AppCompatActivity

    /** Registered user, unlocking off: the lock screen's unlock button leads to main. Days get [states] first. */
    private fun main(vararg states: Pair<Int, ProgressState>) {
        register()
        setPreference(R.string.preferences_require_unlock_key, false)
        a = start()
        runBlocking {
            val days = repository.daysByChallenge(1L)
            // Day numbers are 1-based, so pair n updates days[n - 1]. also sets the state on the
            // loaded progress object itself before it is saved. This runs after start, which waits
            // until seeding is done.
            states.forEach { (n, s) -> repository.updateProgress(days[n - 1].progress.also { it.state = s }) }
        }
        click(R.id.unlock_button)
        at(R.id.main_fragment)
    }

    private fun <T : View> v(id: Int): T = a.findViewById(id)
    private fun click(id: Int) = v<View>(id).performClick().also { idle() }
    private fun at(dest: Int, vararg args: Pair<String, Any>) {
        idleUntil("destination") { nav(a).currentDestination?.id == dest }
        // Arguments are compared with equals on the boxed values, so types matter: day_id must be
        // given as 3L, not 3.
        args.forEach { (k, x) -> assertEquals(x, nav(a).currentBackStackEntry!!.arguments!!.get(k)) }
    }
    private fun back() = a.onBackPressed().also { idle() }
    private fun tab(id: Int) = v<BottomNavigationView>(R.id.bottom_nav_view).findViewById<View>(id).performClick()
    private fun title() = v<CollapsingToolbarLayout>(R.id.toolbar_layout).title?.toString()

    /** The list with its rows laid out once [count] items arrived. */
    private fun list(id: Int, count: Int): RecyclerView {
        // Both counts must match: itemCount shows the data arrived, and childCount shows every row
        // was laid out, so row() can find each view holder.
        idleUntil("$count rows") { a.findViewById<RecyclerView>(id)?.run { adapter?.itemCount == count && childCount == count } == true }
        return v(id)
    }
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /** The day page's action dialog, once the day's actions have loaded. */
    private fun actionDialog(): AlertDialog {
        // Each round closes the dialog the previous try left open, clicks next again and checks
        // for a shown positive button. The day's actions load asynchronously, so a single click
        // can come too early.
        idleUntil("action dialog") { ShadowDialog.getLatestDialog()?.dismiss(); click(R.id.next_button)
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(BUTTON_POSITIVE)?.isShown == true }
        return dialog()
    }
    private fun host() = a.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
    /**
     * The dialog destination is the newest fragment in the nav host; the cast fails if anything
     * else was added after it.
     */
    private fun discovery() = (host().fragments.last() as DialogFragment).dialog!!

    @Test
    fun mainShowsTabsUnderCollapsingToolbarWithPreferences() {
        main()
        assertNull(title())
        val feed = list(R.id.feed_list, 1)
        // A swipe up the feed collapses the app bar, which then shows the tab's label; "Home" reads app_name
        listOf(ACTION_DOWN to 300f, ACTION_MOVE to 250f, ACTION_MOVE to 0f, ACTION_UP to 0f)
            .forEach { (action, y) -> feed.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)); idle() }
        // The drag runs from y 300 to 0, 300 px upward, which the wait expects to collapse the app
        // bar.
        idleUntil("collapsed title") { title() == a.getString(R.string.app_name) }
        // The tabs use their own nav controller on nav_host_fragment, separate from the
        // main_nav_host controller that nav() returns.
        val tabs = Navigation.findNavController(a, R.id.nav_host_fragment)
        assertEquals(R.id.feed_list_fragment, tabs.currentDestination?.id)
        tab(R.id.day_list_fragment)
        idleUntil("days tab") { tabs.currentDestination?.id == R.id.day_list_fragment && title() == "Days" }
        tab(R.id.assessment_results_fragment)
        idleUntil("results tab") { tabs.currentDestination?.id == R.id.assessment_results_fragment && title() == "Results" }
        // The preferences item lives in the toolbar menu and navigates the outer controller, which
        // at() checks.
        v<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.navigation_preferences, 0)
        at(R.id.preferences_fragment)
    }

    @Test
    fun feedShowsNextUpThenCompletedDaysNewestFirst() {
        main(1 to COMPLETE, 2 to COMPLETE)
        // With days 1 and 2 complete there are three rows: day 3 as next up, then the completed
        // days newest first.
        val feed = list(R.id.feed_list, 3)
        assertEquals(listOf("Next up: day 3" to "Small wins", "Day 2 complete" to "Clarity helps", "Day 1 complete" to "Fear is a signal"),
            (0..2).map { feed.row(it).run { text(R.id.title) to text(R.id.content) } })
        feed.row(0).performClick()
        at(R.id.day_detail_fragment, "day_id" to 3L)
        back()
        // The list is looked up again after back, since main's views are rebuilt when it returns.
        list(R.id.feed_list, 3).row(1).performClick()
        // A completed day opens its discovery dialog rather than the day page.
        at(R.id.discovery_dialog_fragment, "day_id" to 2L, "from_assessment_tab" to false)
    }

    @Test
    fun dayListShowsStatesAndOpensByState() {
        main(1 to COMPLETE, 2 to REFLECTION, 3 to UNLOCKED)
        tab(R.id.day_list_fragment)
        // Days 1 to 3 get complete, reflection and unlocked; day 4 keeps its seeded state, which
        // the last expected triple shows as locked.
        val days = list(R.id.day_list, 40)
        assertEquals((1..40).map { "Day $it" }, (0..39).map { days.row(it).text(R.id.day_text) })
        // icon shown, progress, number on the progress bar shown: complete, reflection, unlocked, locked
        assertEquals(listOf(Triple(true, 100, false), Triple(false, 75, true), Triple(false, 0, true), Triple(true, 0, false)),
            (0..3).map { days.row(it).run {
                Triple(findViewById<ImageView>(R.id.day_icon).visibility == View.VISIBLE, findViewById<ProgressBar>(R.id.day_progress).progress,
                    findViewById<TextView>(R.id.day_on_progress).visibility == View.VISIBLE) } })
        // A locked day offers the latest day that is no longer locked
        days.row(9).performClick()
        // Row 9 is day 10, still locked, and day 3 is the newest day that is no longer locked, so
        // the dialog offers day 3.
        assertEquals("Read day 3", dialog().getButton(BUTTON_POSITIVE).text)
        dialog().getButton(BUTTON_POSITIVE).performClick()
        at(R.id.day_detail_fragment, "day_id" to 3L)
        back()
        list(R.id.day_list, 40).row(0).performClick()
        // A complete day opens its discovery dialog and a day in reflection opens its day page, as
        // the next two taps show.
        at(R.id.discovery_dialog_fragment, "day_id" to 1L)
        back()
        list(R.id.day_list, 40).row(1).performClick()
        at(R.id.day_detail_fragment, "day_id" to 2L)
    }

    @Test
    fun dayPageMarksOpenedAndOffersItsActions() {
        main(2 to UNLOCKED)
        // With no completed day, the only feed row starts at day 1.
        val next = list(R.id.feed_list, 1).row(0)
        assertEquals("Start here: day 1", next.text(R.id.title))
        next.performClick()
        at(R.id.day_detail_fragment, "day_id" to 1L)
        idleUntil("day 1 shown") { v<TextView>(R.id.title).text == "Run from fear" }
        assertEquals("Fear grows when we feed it. Today you start to starve it.", v<TextView>(R.id.intro).text)
        assertNotNull(v<ImageView>(R.id.nav_image).drawable)
        // Opening the day page stores OPENED for it; the repository is polled because the write
        // happens in the background.
        idleUntil("opened") { runBlocking { repository.day(1L) }.progress.state == OPENED }
        // One action: the action step with OK
        val one = actionDialog()
        assertEquals("Write down one fear and one small step away from it.", one.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(BUTTON_POSITIVE, BUTTON_NEGATIVE).map { one.getButton(it).visibility })
        one.getButton(BUTTON_POSITIVE).performClick()
        at(R.id.day_tabs_fragment, "day_id" to 1L, "action_id" to runBlocking { repository.actionsByDay(1L) }[0].id)
        // Two backs: from the tabs to the day page, then to main.
        back(); back()
        // Two actions: the two options, the second chosen
        tab(R.id.day_list_fragment)
        list(R.id.day_list, 40).row(1).performClick()
        at(R.id.day_detail_fragment, "day_id" to 2L)
        idleUntil("day 2 shown") { v<TextView>(R.id.title).text == "Name your goal" }
        val two = actionDialog()
        assertEquals(listOf("Option 1", "Option 2"), listOf(BUTTON_NEGATIVE, BUTTON_POSITIVE).map { two.getButton(it).text })
        two.getButton(BUTTON_POSITIVE).performClick()
        // The positive button is Option 2, so it passes the id of the second action, at index 1.
        at(R.id.day_tabs_fragment, "day_id" to 2L, "action_id" to runBlocking { repository.actionsByDay(2L) }[1].id)
    }

    @Test
    fun discoveryDialogReadsTheDayAgainOrReturnsToMainFromTheAssessment() {
        main(1 to COMPLETE)
        // With day 1 complete the feed has two rows: day 2 as next up at position 0 and day 1 at
        // position 1.
        list(R.id.feed_list, 2).row(1).performClick()
        at(R.id.discovery_dialog_fragment)
        val w = discovery().window!!
        val d = w.decorView
        idleUntil("discovery shown") { d.text(R.id.title) == "Fear is a signal" }
        assertEquals(MATCH_PARENT to MATCH_PARENT, w.attributes.width to w.attributes.height)
        assertEquals("Day 1 discovery", d.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("Fear points at what matters to you. You can notice it without obeying it.", d.text(R.id.text))
        assertNotNull(d.findViewById<ImageView>(R.id.discovery_image).drawable)
        assertEquals("Read day 1 again", d.text(R.id.complete_button))
        d.findViewById<View>(R.id.complete_button).performClick()
        at(R.id.day_detail_fragment, "day_id" to 1L)
        // Through day 2's assessment: its last next opens the dialog, whose button returns to main
        back()
        list(R.id.feed_list, 2).row(0).performClick()
        at(R.id.day_detail_fragment, "day_id" to 2L)
        actionDialog().getButton(BUTTON_POSITIVE).performClick()
        at(R.id.day_tabs_fragment)
        v<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        idleUntil("assessment") { a.findViewById<View>(R.id.assessment_question)?.isShown == true }
        val assessment = host().primaryNavigationFragment!!.childFragmentManager.fragments.single { it is TabAssessmentFragment }.requireView()
        // Each round clicks next once; after the last question the assessment opens the discovery
        // dialog instead of showing another question.
        idleUntil("last next") { assessment.findViewById<View>(R.id.next_button).performClick(); nav(a).currentDestination?.id == R.id.discovery_dialog_fragment }
        at(R.id.discovery_dialog_fragment, "day_id" to 2L, "from_assessment_tab" to true)
        val done = discovery().window!!.decorView.findViewById<TextView>(R.id.complete_button)
        // The button's text is set after the dialog loads, so the test waits for Done instead of
        // reading it at once.
        idleUntil("done button") { done.text == "Done" }
        done.performClick()
        at(R.id.main_fragment)
        // No previous entry means the stack was cleared down to main, not merely popped back to
        // it.
        assertNull(nav(a).previousBackStackEntry)
    }

    @Test
    fun resultsShowEveryQuestionWithABarPerAnsweredDayColouredByValue() {
        main()
        // Each value is stored as the answer of day index + 1 for every question, so day 1 gets 2
        // and day 4 gets 9.
        val values = listOf(2, 4, 6, 9)
        runBlocking {
            repository.questions(1L).forEach { q ->
                values.forEachIndexed { i, x -> repository.upsertAssessmentAnswer(AssessmentAnswer(dayId = i + 1L, questionId = q.id, answer = x)) }
            }
        }
        tab(R.id.assessment_results_fragment)
        val questions = list(R.id.question_list, 5)
        assertEquals(runBlocking { repository.questions(1L) }.map { it.question }, (0..4).map { questions.row(it).text(R.id.question_text) })
        // One expected colour per entry in values: 2 is red, 4 orange, 6 light green and 9 dark
        // green.
        val colours = listOf(android.R.color.holo_red_dark, android.R.color.holo_orange_dark, android.R.color.holo_green_light, android.R.color.holo_green_dark)
        for (q in 0..4) {
            val bars = questions.row(q).findViewById<RecyclerView>(R.id.results_list)
            assertEquals(4, bars.childCount)
            values.forEachIndexed { i, x ->
                val bar = bars.row(i)
                assertEquals("Day ${i + 1}" to "$x", bar.text(R.id.day_label) to bar.text(R.id.result))
                val value = bar.findViewById<View>(R.id.bar_value)
                assertEquals(a.getColor(colours[i]), value.backgroundTintList!!.defaultColor)
                // The filled part is the bar's height scaled by the answer out of 10, within 1 px;
                // for example, a 200 px bar with answer 6 gives 120 px.
                assertEquals(bar.findViewById<View>(R.id.bar).height * x / 10f, value.height.toFloat(), 1f)
            }
        }
    }
}
