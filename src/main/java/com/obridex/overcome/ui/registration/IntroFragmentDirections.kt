/*
 * Builds navigation directions out of the intro screen; the one action carries only its action id
 * and no arguments.
 */
package com.obridex.overcome.ui.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obridex.overcome.R

class IntroFragmentDirections private constructor() {
  companion object {
    fun actionIntroToSetupAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_intro_to_setup_account)
  }
}
