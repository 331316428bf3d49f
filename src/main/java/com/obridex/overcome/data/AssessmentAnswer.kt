package com.obridex.overcome.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per answer. An id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "assessment_answers")
data class AssessmentAnswer(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        val dayId: Long,
        val questionId: Long,
        var answer: Int
)
