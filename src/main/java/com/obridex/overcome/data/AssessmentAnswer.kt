package com.obridex.overcome.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per answer. An id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "assessment_answer")
data class AssessmentAnswer(
        // Its own column name, so joins with question keep question.id under "id".
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "answer_id")
        val id: Long = 0,
        @ColumnInfo(name = "day_id")
        val dayId: Long,
        @ColumnInfo(name = "question_id")
        val questionId: Long,
        var answer: Int
)
