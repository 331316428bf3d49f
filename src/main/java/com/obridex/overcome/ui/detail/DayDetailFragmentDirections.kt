/*
 * Builds the navigation action from the day detail screen to the day tabs screen and packs the day
 * id and action id into its argument Bundle. The action id defaults to -1 when no value is given.
 */
package com.obridex.overcome.ui.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obridex.overcome.R

class DayDetailFragmentDirections private constructor() {
  private data class ActionDayDetailToDayTabs(
    val dayId: Long,
    val actionId: Long = -1L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_day_detail_to_day_tabs

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("day_id", this.dayId)
      // The -1 default is written as well, so the "action_id" key is always present.
      result.putLong("action_id", this.actionId)
      return result
    }
  }

  companion object {
    fun actionDayDetailToDayTabs(dayId: Long, actionId: Long = -1L):
        NavDirections = ActionDayDetailToDayTabs(dayId, actionId)
  }
}
