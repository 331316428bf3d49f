/*
 * Runs the lock screen. The unlock button starts authentication through AuthHelper, and success
 * navigates on according to the registration state. A failure either shows a toast, lets a
 * first-time user in with unlocking turned off, or offers the security settings. Whether this is
 * the first authentication comes from LockedViewModel's LiveData and is cached in a field, so the
 * error callback can read it at once.
 */
package com.obridex.overcome.ui.locked

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.obridex.overcome.BIOMETRIC_SETTINGS_ACTION
import com.obridex.overcome.R
import com.obridex.overcome.databinding.FragmentLockedBinding
import com.obridex.overcome.ui.AuthError
import com.obridex.overcome.ui.AuthHelper
import com.obridex.overcome.util.maybeStartActivity
import com.obridex.overcome.util.navigateSafe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LockedFragment : Fragment() {

  private var _binding: FragmentLockedBinding? = null
  /**
   * Non-null access for the view's lifetime only: it throws between onDestroyView and the next
   * onCreateView, while _binding is null.
   */
  private val binding get() = _binding!!

  private val viewModel: LockedViewModel by viewModel()
  private val authHelper: AuthHelper by inject()

  /**
   * Stays false until the view model's LiveData delivers a value, so an auth error before that
   * takes the security-dialog branch.
   */
  private var firstTimeAuthentication = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentLockedBinding.inflate(inflater, container, false)

    // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed and
    // registered again on the next onCreateView.
    viewModel.firstTimeAuthentication.observe(viewLifecycleOwner) { firstTimeAuthentication = it }
    authHelper.setUp(this, ::onAuthenticated, ::onAuthError)
    binding.unlockButton.setOnClickListener { authHelper.authenticate() }

    return binding.root
  }

  /**
   * Goes on once the registration state is known: a new user signs up, a registered one reaches main.
   */
  private fun onAuthenticated() {
    viewModel.registrationState.observe(viewLifecycleOwner) {
      findNavController().navigateSafe(
        if (it == RegistrationState.REGISTERED) LockedFragmentDirections.actionLockedToMain()
        else LockedFragmentDirections.actionLockedToIntro()
      )
    }
  }

  private fun onAuthError(error: AuthError) {
    when (error) {
      is AuthError.BiometricPrompt -> showMessage(error.message)
      AuthError.Failed -> showMessage(getString(R.string.auth_failed))
      // No secure lock screen: the first time the user gets in and unlocking is turned off.
      else -> if (firstTimeAuthentication) {
        // The first apply is Kotlin's scope function and returns the Editor; the trailing apply()
        // is the Editor's own, which writes the preferences in the background rather than blocking
        // as commit() would.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().apply {
          putBoolean(getString(R.string.preferences_require_unlock_key), false)
          if (error == AuthError.BiometricHardware) {
            putBoolean(getString(R.string.preferences_should_disable_require_unlock_editing_key), true)
          }
        }.apply()
        // Called directly, so the user reaches intro or main just as after a successful prompt.
        onAuthenticated()
      } else {
        AlertDialog.Builder(requireContext())
          .setTitle(R.string.security_dialog_title)
          .setMessage(R.string.security_dialog_message)
          .setPositiveButton(R.string.security_dialog_settings) { _, _ ->
            Intent(BIOMETRIC_SETTINGS_ACTION).maybeStartActivity(this)
          }
          .setNegativeButton(android.R.string.cancel, null)
          .show()
      }
    }
  }

  private fun showMessage(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding lets the old views be collected while the fragment instance itself
    // stays on the back stack.
    _binding = null
  }
}
