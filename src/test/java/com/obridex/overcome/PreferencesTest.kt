/*
 * Robolectric tests of the preferences screen, opened from the main page's toolbar menu, and of
 * what its rows change: the reminder alarms and the notifications they post, the system channel
 * settings, the unlock switch with biometric enrolment, the progress reset and the About page.
 * Each test reaches the app through the lazy activity, taps rows by their preference key and then
 * idles until navigation or repository state has caught up. Alarms are fired by handing the
 * receiver the intent saved in each scheduled PendingIntent, since the shadow AlarmManager only
 * records them.
 */
package com.obridex.overcome

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.receiver.NotificationAlarmReceiver
import com.obridex.overcome.ui.preferences.AboutViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

class PreferencesTest : AppTest() {

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so merely naming activity starts the app at main; tests that only need its startup
     * work, such as scheduling reminders, touch it as a bare statement.
     */
    private val activity: AppCompatActivity by lazy { startAtMain() }

    /** Main's menu: preferences. */
    private fun openPreferences(): PreferenceFragmentCompat {
        // performIdentifierAction runs the menu item as a tap would, but navigation happens later,
        // hence the wait that follows.
        page(activity).requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.navigation_preferences, 0)
        idleUntil("preferences") { nav(activity).currentDestination?.id == R.id.preferences_fragment }
        return page(activity) as PreferenceFragmentCompat
    }

    /** Taps the row of the preference [key]. */
    private fun PreferenceFragmentCompat.tap(key: Int) {
        // The adapter position is looked up by the key string, and the row must already be bound
        // in the RecyclerView, or findViewHolderForAdapterPosition gives null and the !! throws.
        val position = (listView.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(getString(key))
        listView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Getters, so each read queries the shadow again and sees what was posted or scheduled since
     * the last one.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /** Fires an alarm that MainActivity scheduled; the receiver looks up the current day in the background. */
    private fun fire(index: Int) {
        // The index follows the order of scheduledAlarms; the saved intent is passed straight to
        // onReceive as if the alarm had gone off.
        NotificationAlarmReceiver().onReceive(context, shadowOf(alarms[index].operation).savedIntent)
        // The sleep gives that background lookup time to finish before idle drains the main
        // looper.
        Thread.sleep(300)
        idle()
    }

    @Test
    fun startSchedulesTheRemindersWhichPostOnlyWhileSwitchedOn() {
        // Expected texts come from the strings notification_1_day, notification_3_day and so on,
        // for days 1, 3, 5, 7, 10 and 15.
        val texts = listOf(1, 3, 5, 7, 10, 15).map { context.getString(context.resources.getIdentifier("notification_${it}_day", "string", context.packageName)) }
        activity
        assertEquals(texts, alarms.map { shadowOf(it.operation).savedIntent.getStringExtra(NotificationAlarmReceiver.EXTRAS_TEXT) })
        // Offsets in whole days from the first alarm: the day-N reminder lies N - 1 days after day
        // 1's, so day 15 gives 14.
        assertEquals(listOf(0L, 2, 4, 6, 9, 14), alarms.map { (it.triggerAtTime - alarms[0].triggerAtTime) / DAY_MILLIS })

        // Index 2 is the day-5 reminder, so the posted text must be texts[2].
        fire(2)
        idleUntil("notification") { notifications.isNotEmpty() }
        val notification = notifications.single()
        assertEquals(MainActivity.NOTIFICATION_CHANNEL_ID, notification.channelId)
        assertEquals(context.getString(R.string.app_subname), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(texts[2], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Tapping the reminders row switches them off, so firing another alarm must leave the
        // earlier notification as the only one.
        openPreferences().tap(R.string.preferences_notifications_reminders_key)
        fire(0)
        assertEquals(1, notifications.size)
    }

    @Test
    fun preferencesScreenSettingsAndUp() {
        val preferences = openPreferences()

        installActivityFor(Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS))
        preferences.tap(R.string.preferences_notifications_system_settings_key)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS to MainActivity.NOTIFICATION_CHANNEL_ID, settings.action to settings.getStringExtra(Settings.EXTRA_CHANNEL_ID))

        // No secure lock screen and no enrolled biometrics: turning unlocking on opens the enrolment.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java))
            .setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        // The switch shows on at once while enrolment is launched for a result; cancelling that
        // result must turn the switch back off.
        preferences.tap(R.string.preferences_require_unlock_key)
        val unlock = preferences.findPreference<SwitchPreferenceCompat>(context.getString(R.string.preferences_require_unlock_key))!!
        assertTrue(unlock.isChecked)
        val enrol = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BIOMETRIC_SETTINGS_ACTION, enrol.action)
        shadowOf(activity).receiveResult(enrol, Activity.RESULT_CANCELED, null) // back without enrolling
        idle()
        assertFalse(unlock.isChecked)

        clickUp(preferences.requireView().findViewById(R.id.toolbar))
        assertEquals(R.id.main_fragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun resetAsksThenStartsAfresh() {
        activity
        // Day 1 is marked complete first so that the reset has progress to wipe.
        runBlocking { repository.day(1).progress.let { repository.updateProgress(it.copy(state = ProgressState.COMPLETE)) } }
        openPreferences().tap(R.string.preferences_reset_progress_key)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("lock screen") { nav(activity).currentDestination?.id == R.id.locked_fragment }
        // Reset clears every default shared preference, so reminders and unlocking are back at
        // their defaults.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).all.isEmpty())
        // The database is seeded again in the background; five questions for challenge 1 marks the
        // reseed as done.
        idleUntil("seeded afresh") { runBlocking { repository.questions(1L).size } == 5 }
        assertNull(runBlocking { repository.user() })
        assertEquals(ProgressState.UNLOCKED, runBlocking { repository.day(1) }.progress.state)

        fire(0) // reminders on, but no user: nothing
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun aboutShowsTheVersionAndOpensSignUp() {
        openPreferences().tap(R.string.preferences_about_key)
        idleUntil("about") { nav(activity).currentDestination?.id == R.id.about_fragment }
        val about = page(activity).requireView()
        assertEquals("Version 1.0", about.findViewById<TextView>(R.id.version).text)

        installActivityFor(Intent(Intent.ACTION_VIEW, Uri.parse(SIGNUP_URL)))
        // The click is made only once AboutViewModel has loaded the user, since the signup_clicked
        // event checked below carries the user's email.
        idleUntil("user") { ViewModelProvider(page(activity)).get(AboutViewModel::class.java).user.value != null }
        about.findViewById<TextView>(R.id.sign_up_button).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to SIGNUP_URL, browser.action to browser.dataString)
        assertTrue(analyticsEvents().any { it.startsWith("signup_clicked") && "ann@example.com" in it })

        clickUp(about.findViewById(R.id.toolbar))
        assertEquals(R.id.preferences_fragment, nav(activity).currentDestination?.id)
    }
}
