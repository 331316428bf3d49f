/*
 * Holds the discovery dialog's navigation arguments, a day id and whether it came from the
 * assessment tab, and converts them to and from a Bundle under fixed string keys.
 */
package com.obridex.overcome.ui.discovery

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiscoveryDialogFragmentArgs(
  val dayId: Long = 1L,
  val fromAssessmentTab: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // These keys must match the ones read in fromBundle. Otherwise the values fall back to their
    // defaults.
    result.putLong("day_id", this.dayId)
    result.putBoolean("from_assessment_tab", this.fromAssessmentTab)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DiscoveryDialogFragmentArgs {
      bundle.setClassLoader(DiscoveryDialogFragmentArgs::class.java.classLoader)
      val __dayId : Long
      // A missing key takes the constructor default, so an empty bundle gives day 1 with
      // fromAssessmentTab false.
      if (bundle.containsKey("day_id")) {
        __dayId = bundle.getLong("day_id")
      } else {
        __dayId = 1L
      }
      val __fromAssessmentTab : Boolean
      if (bundle.containsKey("from_assessment_tab")) {
        __fromAssessmentTab = bundle.getBoolean("from_assessment_tab")
      } else {
        __fromAssessmentTab = false
      }
      return DiscoveryDialogFragmentArgs(__dayId, __fromAssessmentTab)
    }
  }
}
