/*
 * Supplies the navigation action from the account setup screen to the welcome screen, as an action
 * with no arguments.
 */
package com.obridex.overcome.ui.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obridex.overcome.R

class SetupAccountFragmentDirections private constructor() {
  companion object {
    fun actionSetupAccountToWelcome(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setup_account_to_welcome)
  }
}
