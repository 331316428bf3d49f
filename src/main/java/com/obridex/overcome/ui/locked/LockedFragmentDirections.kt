/*
 * Wraps the lock screen's two navigation actions, to intro and to main, as argument-free
 * NavDirections; the private constructor leaves only the companion functions.
 */
package com.obridex.overcome.ui.locked

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obridex.overcome.R

class LockedFragmentDirections private constructor() {
  companion object {
    fun actionLockedToIntro(): NavDirections = ActionOnlyNavDirections(R.id.action_locked_to_intro)

    fun actionLockedToMain(): NavDirections = ActionOnlyNavDirections(R.id.action_locked_to_main)
  }
}
