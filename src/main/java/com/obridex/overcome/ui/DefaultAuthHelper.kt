/*
 * Implements AuthHelper with the AndroidX biometric prompt, which also accepts the device PIN,
 * pattern or password. setUp stores the success and error callbacks and builds a prompt bound to
 * the given fragment. authenticate must come after setUp. It succeeds at once when the unlock
 * preference is off, and shows the prompt when the device has a secure lock screen. Without a
 * secure lock screen, it only reports why biometrics are unavailable.
 */
package com.obridex.overcome.ui

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.obridex.overcome.R
import java.util.concurrent.Executor

class DefaultAuthHelper(private val context: Context) : AuthHelper {

    private lateinit var onError: (AuthError) -> Unit
    private lateinit var onSuccess: () -> Unit
    private lateinit var executor: Executor
    private lateinit var prompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Set only at the end of setUp, so a setUp that throws part way leaves authenticate refusing
     * to run.
     */
    private var isSetUp: Boolean = false

    override fun setUp(
        fragment: Fragment,
        onSuccess: () -> Unit,
        onError: (AuthError) -> Unit
    ) {
        this.onSuccess = onSuccess
        this.onError = onError
        // Prompt callbacks run on the main thread, so onSuccess and onError may touch UI directly.
        executor = ContextCompat.getMainExecutor(context)
        val callback =
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    onSuccess()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    onError(AuthError.BiometricPrompt(errString.toString()))
                }

                // Called for each rejected attempt while the prompt stays open, so onError may
                // fire several times before a final success or error.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    onError(AuthError.Failed)
                }
            }

        prompt = BiometricPrompt(fragment, executor, callback)
        // Allowing device credentials lets users without enrolled biometrics still pass with their
        // lock screen secret.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometric_title,
                context.getString(R.string.app_short_name)))
            .setConfirmationRequired(false)
            .setDeviceCredentialAllowed(true)
            .build()
        isSetUp = true
    }

    override fun authenticate() {

        if (!isSetUp) {
            throw IllegalStateException("`setUp` must be called before `authenticate`.")
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing preference counts as locking enabled.
        val isLockingEnabled: Boolean = preferences.getBoolean(
                context.getString(R.string.preferences_require_unlock_key),
                true
            )

        if (!isLockingEnabled) {
            onSuccess()
        } else {
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (keyguardManager.isDeviceSecure) {
                prompt.authenticate(promptInfo)
            } else {
                // Maps each canAuthenticate result code to an AuthError; for example,
                // BIOMETRIC_ERROR_NONE_ENROLLED becomes BiometricNotEnrolled.
                when (val result = BiometricManager.from(context).canAuthenticate()) {
                    BiometricManager.BIOMETRIC_SUCCESS -> {
                    }
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                        onError(AuthError.BiometricHardware)
                    }
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        onError(AuthError.BiometricNotEnrolled)
                    }
                    else -> {
                        onError(AuthError.UnknownResult(result))
                    }
                }
            }
        }
    }
}
