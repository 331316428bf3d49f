/*
 * Carries the one required day id argument and converts it to and from a Bundle under the key
 * "day_id". toBundle and fromBundle use the same key, so a value written by one is read back
 * unchanged by the other.
 */
package com.obridex.overcome.ui.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class DayDetailFragmentArgs(
  val dayId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("day_id", this.dayId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DayDetailFragmentArgs {
      bundle.classLoader = DayDetailFragmentArgs::class.java.classLoader
      val __dayId : Long
      if (bundle.containsKey("day_id")) {
        __dayId = bundle.getLong("day_id")
      } else {
        // Without this check getLong would silently return 0 for a missing key, so the absence
        // fails fast instead.
        throw IllegalArgumentException("Required argument \"day_id\" is missing and does not have an android:defaultValue")
      }
      return DayDetailFragmentArgs(__dayId)
    }
  }
}
