package com.obridex.overcome.data

import androidx.room.Embedded

/**
 * answer is the joined row of the queried day, null when that day has none for this question.
 */
data class QuestionWithAnswer(
    @Embedded
    val question: Question,
    @Embedded
    val answer: AssessmentAnswer?
)
