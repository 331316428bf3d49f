/*
 * Builds typed navigation requests for the actions that leave the main screen. Private data
 * classes pair an action id with argument keys in a Bundle, and the companion factories are the
 * only way to create them.
 */
package com.obridex.overcome.ui.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obridex.overcome.R

class MainFragmentDirections private constructor() {
  private data class ActionMainToDayDetail(val dayId: Long) : NavDirections {

    override fun getActionId(): Int = R.id.action_main_to_day_detail

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("day_id", this.dayId)
      return result
    }
  }

  /**
   * Without arguments, the dialog opens for day 1 and as not coming from the assessment tab.
   */
  private data class ActionMainToDiscoveryDialog(
    val dayId: Long = 1,
    val fromAssessmentTab: Boolean = false
  ) : NavDirections {

    override fun getActionId(): Int = R.id.action_main_to_discovery_dialog

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("day_id", this.dayId)
      result.putBoolean("from_assessment_tab", this.fromAssessmentTab)
      return result
    }
  }

  companion object {
    fun actionMainToDayDetail(dayId: Long): NavDirections = ActionMainToDayDetail(dayId)

    /**
     * Carries only the action id, with no arguments.
     */
    fun actionMainToPreferences(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_preferences)

    fun actionMainToDiscoveryDialog(dayId: Long = 1, fromAssessmentTab: Boolean = false): NavDirections =
        ActionMainToDiscoveryDialog(dayId, fromAssessmentTab)
  }
}
