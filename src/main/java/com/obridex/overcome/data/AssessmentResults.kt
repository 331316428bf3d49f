/*
 * Room query result pairing one Question row with every AssessmentAnswer whose question_id matches
 * the question's id.
 */
package com.obridex.overcome.data

import androidx.room.Embedded
import androidx.room.Relation

data class AssessmentResults(
        @Embedded val question: Question,
        @Relation(
                parentColumn = "id",
                entityColumn = "question_id"
        )
        val answers: List<AssessmentAnswer>
)
