/*
 * Builds the settings screen from the preferences XML and wires four entries: a link to this app's
 * notification-channel settings, a require-unlock switch, a progress reset and an about link. When
 * the switch is turned on and the device has neither a secure lock screen nor enrolled biometrics,
 * it opens biometric settings, and onActivityResult then sets the switch from the device's real
 * state. The reset wipes the database, reloads the Koin database module, clears shared preferences
 * and moves to the locked screen. onCreateView installs the layout's toolbar as the action bar,
 * and its home button acts as back.
 */
package com.obridex.overcome.ui.preferences

import android.app.KeyguardManager
import android.content.Context.KEYGUARD_SERVICE
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.obridex.overcome.BIOMETRIC_SETTINGS_ACTION
import com.obridex.overcome.MainActivity
import com.obridex.overcome.R
import com.obridex.overcome.data.AppDatabase
import com.obridex.overcome.databaseModule
import com.obridex.overcome.util.maybeStartActivity
import com.obridex.overcome.util.navigateSafe
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class PreferencesFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Each findPreference block is skipped when its key is missing from the XML. Per-channel
        // notification settings exist only from Android O, so below that the entry is hidden.
        findPreference<Preference>(getString(R.string.preferences_notifications_system_settings_key))?.let { notificationPreference ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationPreference.isVisible = true
                notificationPreference.setOnPreferenceClickListener {
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                        putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            notificationPreference.context.packageName
                        )
                        // The package name together with the channel ID picks this app's specific
                        // channel screen.
                        putExtra(Settings.EXTRA_CHANNEL_ID, MainActivity.NOTIFICATION_CHANNEL_ID)
                    }

                    intent.maybeStartActivity(this)

                    // Returning true marks the click as handled.
                    true
                }
            } else {
                notificationPreference.isVisible = false
            }
        }

        // The switch is disabled when a separate boolean preference is true; its default of false
        // leaves it editable. The !! throws if no preference store is attached.
        findPreference<SwitchPreferenceCompat>(getString(R.string.preferences_require_unlock_key))?.let { requireUnlockSwitch ->
            requireUnlockSwitch.isEnabled =
                !requireUnlockSwitch.sharedPreferences!!.getBoolean(
                    getString(R.string.preferences_should_disable_require_unlock_editing_key),
                    false
                )

            // The two-state preference toggles itself before this listener runs, so isChecked is
            // already the new value.
            requireUnlockSwitch.setOnPreferenceClickListener {
                val switch = it as SwitchPreferenceCompat
                val isChecked = switch.isChecked

                val keyguardManager =
                    requireContext().getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                val biometricManager = BiometricManager.from(requireContext())
                val canAuthenticate =
                    biometricManager.canAuthenticate()

                // The redirect happens only when turning the switch on with no secure lock screen
                // and no enrolled biometrics. For example, a device with no PIN and no fingerprint
                // opens the settings. Any other canAuthenticate result skips the redirect and
                // leaves the switch as toggled.
                if (isChecked && !keyguardManager.isDeviceSecure && canAuthenticate == BIOMETRIC_ERROR_NONE_ENROLLED) {
                    // The outcome is not read from the result; onActivityResult re-checks the
                    // device state instead.
                    startActivityForResult(
                        Intent(BIOMETRIC_SETTINGS_ACTION),
                        SETTINGS_ACTIVITY_REQUEST_CODE
                    )
                }

                true
            }
        }

        findPreference<Preference>(getString(R.string.preferences_reset_progress_key))?.let { resetPreference ->
            resetPreference.setOnPreferenceClickListener {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(getString(R.string.reset_progress_dialog_title))
                    setMessage(getString(R.string.reset_progress_dialog_message))
                    setPositiveButton(android.R.string.ok) { _, _ ->
                        AppDatabase.resetDatabase(context)
                        unloadKoinModules(databaseModule)
                        loadKoinModules(databaseModule)

                        // clear() removes every key in this store, including the require-unlock
                        // flag and the flag that locks its editing; apply() writes asynchronously.
                        val prefs = resetPreference.sharedPreferences
                        with(prefs!!.edit()) {
                            clear()
                            apply()
                        }

                        findNavController().navigateSafe(
                            PreferencesFragmentDirections.actionPreferencesToLocked()
                        )
                    }
                    setCancelable(true)
                    setNegativeButton(android.R.string.cancel, null)
                }.show()

                true
            }
        }

        findPreference<Preference>(getString(R.string.preferences_about_key))?.let { aboutPreference ->
            aboutPreference.setOnPreferenceClickListener {
                findNavController().navigateSafe(
                    PreferencesFragmentDirections.actionPreferencesToAbout()
                )
                true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The toolbar is looked up in the layout that super inflates. If it is absent,
        // setSupportActionBar receives null.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        requireActivity().let {
            if (it is AppCompatActivity) {
                it.setSupportActionBar(view?.findViewById<Toolbar>(R.id.toolbar))

                it.supportActionBar?.let { actionBar ->
                    actionBar.setDisplayHomeAsUpEnabled(true)
                }
            }
        }

        // Without this the fragment never receives the home item in onOptionsItemSelected.
        setHasOptionsMenu(true)

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow behaves exactly like the system back action.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * resultCode and data are ignored. After returning from settings, the switch stays checked
     * only when the device is secure and biometrics report success. For example, a user who backs
     * out without enrolling ends up with the switch off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SETTINGS_ACTIVITY_REQUEST_CODE -> {
                findPreference<SwitchPreferenceCompat>(getString(R.string.preferences_require_unlock_key))?.let { requireUnlockSwitch ->
                    val keyguardManager =
                        requireContext().getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                    val biometricManager = BiometricManager.from(requireContext())
                    val canAuthenticate =
                        biometricManager.canAuthenticate()

                    requireUnlockSwitch.isChecked =
                        keyguardManager.isDeviceSecure && canAuthenticate == BIOMETRIC_SUCCESS
                }
            }
            else -> {
                // Any other request code is only logged.
                Log.w(TAG, "Unknown activity request code: $requestCode")
            }
        }
    }

    companion object {
        private val TAG = PreferencesFragment::class.java.simpleName

        // Arbitrary value; we don't care about the actual result
        private const val SETTINGS_ACTIVITY_REQUEST_CODE = 0
    }
}
