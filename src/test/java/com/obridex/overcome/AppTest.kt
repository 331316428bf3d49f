/*
 * Base for tests that run the whole app under Robolectric. start builds MainActivity and waits for
 * seeding, the helpers reach the repository through Koin's global context, and idleUntil turns
 * asynchronous work into a bounded wait. After each test Koin is stopped and the WorkManager
 * delegate cleared, so the next test's fresh application can set both up again. repository works
 * only while a Koin context is running.
 */
package com.obridex.overcome

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.work.impl.WorkManagerImpl
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Starts the real app in Robolectric and drives it as a user would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun tearDown() {
        // Koin refuses to start a second time while a context is still running, so each test must
        // stop it.
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    val repository: AppRepository get() = GlobalContext.get().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each round drains the main looper and then checks the condition; the 20 ms sleep gives
     * background threads such as database work time to finish. With the default 20_000 ms this
     * allows at most about 1000 rounds before the AssertionError that names what.
     */
    fun idleUntil(what: String = "condition", timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("$what not met in $timeoutMs ms")
    }

    /** Launches MainActivity and waits until the first run has seeded the database (questions come last). */
    fun start(): AppCompatActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // runBlocking is needed because questions suspends; the check runs again after every idle
        // round.
        idleUntil("seeding") { runBlocking { repository.questions(1L).size } == 5 }
        return activity
    }

    fun nav(activity: AppCompatActivity): NavController = Navigation.findNavController(activity, R.id.main_nav_host)

    fun register(name: String = "Ann Lee", email: String = "ann@example.com") =
        runBlocking { repository.insertUser(User(name = name, email = email)) }

    fun setPreference(key: Int, value: Boolean) {
        val context = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the value is stored before the next step reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(key), value).commit()
    }

    /** The Firebase stand-in logs each event as "<name> {params}". */
    fun analyticsEvents(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    /** Registered, unlocking off, past the lock screen: main. */
    fun startAtMain(): AppCompatActivity {
        val activity = start()
        register()
        setPreference(R.string.preferences_require_unlock_key, false)
        activity.findViewById<android.view.View>(R.id.unlock_button).performClick()
        idleUntil("main") { nav(activity).currentDestination?.id == R.id.main_fragment }
        return activity
    }

    /** Lets [intent] resolve to an activity of another app (a browser, the system settings). */
    fun installActivityFor(intent: android.content.Intent) = shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
        intent, android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "other"; name = "Other" } })

    /** The fragment the main nav host shows. */
    fun page(activity: AppCompatActivity): androidx.fragment.app.Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /** Taps the toolbar's up (navigation) button. */
    fun clickUp(toolbar: androidx.appcompat.widget.Toolbar) {
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick()
        idle()
    }
}
