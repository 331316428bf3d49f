package com.obridex.overcome.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * answer is null when no AssessmentAnswer has a questionId equal to this question's id.
 */
data class QuestionWithAnswer(
    @Embedded
    val question: Question,
    @Relation(
        parentColumn = "id",
        entityColumn = "questionId",
    )
    val answer: AssessmentAnswer?
)
