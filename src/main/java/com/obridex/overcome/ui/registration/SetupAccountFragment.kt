/*
 * Collects a first name, a last name, an email and a marketing choice for registration, and
 * prefills them from the view model's user when there is one. The get-started button hides the
 * keyboard and checks all three text fields. Only if every check passes does it build a User, hand
 * it to the view model and navigate to the welcome screen. The binding exists only from
 * onCreateView until onDestroyView.
 */
package com.obridex.overcome.ui.registration

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obridex.overcome.R
import com.obridex.overcome.data.User
import com.obridex.overcome.databinding.FragmentSetupAccountBinding
import com.obridex.overcome.util.makeFullName
import com.obridex.overcome.util.navigateSafe
import com.obridex.overcome.util.splitFullName
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetupAccountFragment : Fragment(), ActivityCompat.OnRequestPermissionsResultCallback {

  private var _binding: FragmentSetupAccountBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, because it force-unwraps the
   * nullable backing field.
   */
  private val binding get() = _binding!!

  private val viewModel: RegistrationViewModel by viewModel()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentSetupAccountBinding.inflate(inflater, container, false)

    binding.getStartedButton.setOnClickListener {
      hideKeyboard()
      if (validateInputs()) {
        createOrUpdateUser()
        findNavController().navigateSafe(SetupAccountFragmentDirections
            .actionSetupAccountToWelcome())
      }
    }

    binding.toolbar.setNavigationOnClickListener {
      hideKeyboard()
      findNavController().navigateUp()
    }

    // Tied to viewLifecycleOwner so updates follow the view rather than the fragment; a null user
    // leaves the fields as they are.
    viewModel.user.observe(viewLifecycleOwner) { user ->
      if (user != null) {
        val (firstName, lastName) = user.name.splitFullName()
        binding.firstName.setText(firstName, TextView.BufferType.EDITABLE)
        binding.lastName.setText(lastName, TextView.BufferType.EDITABLE)
        binding.email.setText(user.email, TextView.BufferType.EDITABLE)
      }
    }

    return binding.root
  }

  private fun validateInputs(): Boolean {
    // Each check runs and counts its failure instead of returning early, so every invalid field
    // shows its error at once.
    var errors = 0

    // Elvis binds tighter than <, so null text counts as length 0; for example "Al" trims to
    // length 2 and fails, while "Ann" passes.
    if (binding.firstName.text?.trim()?.length ?: 0 < 3) {
      binding.firstNameLayout.error = getString(R.string.error_name_length)
      errors++
    } else {
      binding.firstNameLayout.error = null
    }

    if (binding.lastName.text?.trim()?.length ?: 0 < 3) {
      binding.lastNameLayout.error = getString(R.string.error_name_length)
      errors++
    } else {
      binding.lastNameLayout.error = null
    }

    val emailText = binding.email.text?.trim() ?: ""
    if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
      binding.emailLayout.error = getString(R.string.error_email)
      errors++
    } else {
      binding.emailLayout.error = null
    }

    return errors == 0
  }

  private fun createOrUpdateUser() {
    // The !! holds because this runs only after validateInputs passed, which needs at least three
    // characters in each name field.
    val firstName = binding.firstName.text!!.toString()
    val lastName = binding.lastName.text!!.toString()
    // The email is trimmed to match the text that passed the pattern check, while the names go to
    // makeFullName as typed.
    val email = binding.email.text!!.trim().toString()
    val userFromInput = User(
      name = makeFullName(firstName, lastName),
      email = email,
      optedIntoMarketing = binding.marketingOptIn.isChecked
    )

    viewModel.createOrUpdateUser(userFromInput)
  }

  private fun hideKeyboard() {
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
