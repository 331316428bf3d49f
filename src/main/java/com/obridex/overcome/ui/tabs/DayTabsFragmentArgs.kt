/*
 * Carries the day and action ids between navigation destinations: toBundle writes them under
 * "day_id" and "action_id", and fromBundle reads them back. The day id is required, and a missing
 * action id becomes -1.
 */
package com.obridex.overcome.ui.tabs

import android.os.Bundle
import androidx.navigation.NavArgs

data class DayTabsFragmentArgs(
    val dayId: Long,

    val actionId: Long = -1L,
) : NavArgs {
    /**
     * These keys must match the ones fromBundle reads, or a round trip loses values.
     */
    fun toBundle(): Bundle = Bundle().apply { putLong("day_id", this@DayTabsFragmentArgs.dayId);putLong("action_id", this@DayTabsFragmentArgs.actionId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DayTabsFragmentArgs {
            bundle.classLoader = DayTabsFragmentArgs::class.java.classLoader

            val __dayId : Long
            if (bundle.containsKey("day_id")) {
                __dayId = bundle.getLong("day_id")

            } else {
                // Only the day id can fail parsing, because the action id has a fallback.
                throw IllegalArgumentException("Required argument \"day_id\" is missing and does not have an android:defaultValue")
            }

            val __actionId : Long
            if (bundle.containsKey("action_id")) {
                __actionId = bundle.getLong("action_id")

            } else {
                __actionId = -1L
            }

            return DayTabsFragmentArgs(__dayId, __actionId)
        }
    }
}
