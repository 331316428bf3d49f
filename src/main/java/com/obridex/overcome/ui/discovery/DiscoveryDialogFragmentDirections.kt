/*
 * Builds the navigation actions that leave the discovery dialog. The constructor is private, so
 * callers reach them only through the companion factories.
 */
package com.obridex.overcome.ui.discovery

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obridex.overcome.R

class DiscoveryDialogFragmentDirections private constructor() {
    private data class ActionDiscoveryDialogToDayDetail(
        val dayId: Long
    ) : NavDirections {
        /**
         * Packs the id under the key "day_id", which the destination must read with that same key.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("day_id", this.dayId)
            return result
        }

        override fun getActionId(): Int = R.id.action_discovery_dialog_to_day_detail
    }

    companion object {
        fun actionDiscoveryDialogToMain(): NavDirections =
            ActionOnlyNavDirections(R.id.action_discovery_dialog_to_main)

        fun actionDiscoveryDialogToDayDetail(dayId: Long): NavDirections =
            ActionDiscoveryDialogToDayDetail(dayId)
    }
}
