/*
 * Builds the navigation action from the day tabs screen to the discovery dialog, packing the day
 * id and tab flag into the bundle the destination receives.
 */
package com.obridex.overcome.ui.tabs

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obridex.overcome.R

class DayTabsFragmentDirections private constructor() {
    private data class ActionDayTabsToDiscoveryDialog(
        val dayId: Long = 1L,

        val fromAssessmentTab: Boolean = false,
    ) : NavDirections {
        override fun getArguments(): Bundle = Bundle().apply { putLong("day_id", this@ActionDayTabsToDiscoveryDialog.dayId);putBoolean("from_assessment_tab", this@ActionDayTabsToDiscoveryDialog.fromAssessmentTab) }

        override fun getActionId(): Int = R.id.action_day_tabs_to_discovery_dialog

    }

    companion object {
        /**
         * Both arguments have defaults, so calling with none navigates with day id 1 and the flag
         * false.
         */
        fun actionDayTabsToDiscoveryDialog(
            dayId: Long = 1L,
            fromAssessmentTab: Boolean = false,
        ): NavDirections = ActionDayTabsToDiscoveryDialog(dayId, fromAssessmentTab)

    }
}
