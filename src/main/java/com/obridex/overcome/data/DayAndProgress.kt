/*
 * Pairs a Day row with the Progress row whose day_id equals the day's id.
 */
package com.obridex.overcome.data

import androidx.room.Embedded
import androidx.room.Relation

data class DayAndProgress(
        @Embedded val day: Day,
        @Relation(
                parentColumn = "id",
                entityColumn = "day_id"
        )
        val progress: Progress
)
