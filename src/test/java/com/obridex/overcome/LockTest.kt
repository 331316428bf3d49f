/*
 * Drives the lock screen's three outcomes. With a secure device the biometric prompt appears.
 * Without biometrics, a first-time user gets in while a returning user gets the security dialog.
 * Biometrics are switched off per test on the shadow BiometricManager, and the first-time flag is
 * read from the new lock screen's LockedViewModel before unlock is clicked.
 */
package com.obridex.overcome

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.ui.locked.LockedViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

class LockTest : AppTest() {

    /** Robolectric's device reports enrolled biometrics; a device without a lock has none. */
    private fun withoutBiometrics(context: Context) = Shadow.extract<ShadowBiometricManager>(
        context.getSystemService(BiometricManager::class.java)
    ).setCanAuthenticate(false)

    /** Opens a fresh lock screen, so its view model sees the stored user, and waits for its data. */
    private fun freshLockScreenIsFirstTime(activity: AppCompatActivity): Boolean {
        // The page shown before navigating is kept, so the wait can tell the new lock screen from
        // the one that start() opened.
        val old = page(activity)
        nav(activity).navigate(R.id.locked_fragment)
        var firstTime: Boolean? = null
        idleUntil("lock screen data") {
            val fragment = page(activity)
            // Stays null while the old page is still current or the LiveData has no value yet,
            // which keeps the wait going.
            firstTime = if (fragment === old) null
            else ViewModelProvider(fragment).get(LockedViewModel::class.java).firstTimeAuthentication.value
            firstTime != null
        }
        return firstTime!!
    }

    @Test
    fun secureDeviceShowsThePromptAndStaysLocked() {
        val activity = start()
        // With a secure keyguard the click is expected to add androidx.biometric's
        // BiometricFragment to the lock page, leaving navigation where it was.
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)

        activity.findViewById<View>(R.id.unlock_button)!!.performClick()
        idle()

        assertNotNull(page(activity).childFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
        assertEquals(R.id.locked_fragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun noLockLetsTheUserInTheFirstTimeAndTurnsUnlockingOff() {
        val activity = start()
        withoutBiometrics(activity)
        register()
        assertTrue(freshLockScreenIsFirstTime(activity))

        activity.findViewById<View>(R.id.unlock_button)!!.performClick()
        idleUntil("main") { nav(activity).currentDestination?.id == R.id.main_fragment }

        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // The defaults passed to getBoolean are the opposite of the expected values, so both
        // checks fail if the keys were never written.
        assertFalse(preferences.getBoolean(activity.getString(R.string.preferences_require_unlock_key), true))
        assertTrue(preferences.getBoolean(activity.getString(R.string.preferences_should_disable_require_unlock_editing_key), false))
    }

    @Test
    fun noLockPastTheFirstTimeOffersTheSecuritySettings() {
        val activity = start()
        withoutBiometrics(activity)
        register()
        // Moving day 1 on to ACTION makes the stored user no longer first-time, which the fresh
        // lock screen then reports.
        runBlocking { repository.updateProgress(repository.day(1L).progress.copy(state = ProgressState.ACTION)) }
        assertFalse(freshLockScreenIsFirstTime(activity))

        activity.findViewById<View>(R.id.unlock_button)!!.performClick()
        idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(R.id.locked_fragment, nav(activity).currentDestination?.id)
        // Default true matches the expected value, so this holds whether the key kept true or was
        // never written; either way it was not turned off.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
            .getBoolean(activity.getString(R.string.preferences_require_unlock_key), true))
    }
}
