/*
 * Creates navigation actions from the preferences screen to the locked and about destinations.
 * Each returns an ActionOnlyNavDirections that carries only the action ID, and the private
 * constructor leaves the companion functions as the only way in.
 */
package com.obridex.overcome.ui.preferences

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obridex.overcome.R

class PreferencesFragmentDirections private constructor() {
    companion object {
        public fun actionPreferencesToLocked(): NavDirections =
                ActionOnlyNavDirections(R.id.action_preferences_to_locked)

        public fun actionPreferencesToAbout(): NavDirections =
                ActionOnlyNavDirections(R.id.action_preferences_to_about)
    }
}
