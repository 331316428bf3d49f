/*
 * Supplies the navigation action from the welcome screen to the locked screen, carrying no
 * arguments.
 */
package com.obridex.overcome.ui.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obridex.overcome.R

class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionWelcomeToLocked(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcome_to_locked)
  }
}
