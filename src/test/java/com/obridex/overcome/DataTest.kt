/*
 * Checks repository rules on the seeded data. The current day needs a registered user, and stored
 * progress never moves to an earlier state. Assessment answers are stored per day and question,
 * and a later answer for the same pair replaces the earlier one.
 */
package com.obridex.overcome

import com.obridex.overcome.data.AssessmentAnswer
import com.obridex.overcome.data.ProgressState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DataTest : AppTest() {

    @Test
    fun currentDayNeedsAUserAndIsDayOne() = runBlocking {
        start()
        assertNull(repository.currentDay(1L))
        register()
        assertEquals(1, repository.currentDay(1L)!!.day.day)
    }

    @Test
    fun updateProgressNeverMovesBack() = runBlocking {
        start()
        val day = repository.day(1L)
        repository.updateProgress(day.progress.copy(state = ProgressState.REFLECTION))
        // The copy tries to move from REFLECTION back to OPENED while changing the reflection
        // text; the asserts show that the text is saved but the state is kept.
        val back = repository.day(1L).progress.copy(state = ProgressState.OPENED, reflection = "kept")
        repository.updateProgress(back)

        val stored = repository.day(1L).progress
        assertEquals(ProgressState.REFLECTION, stored.state)
        assertEquals("kept", stored.reflection)
    }

    @Test
    fun answersAreKeptPerDayAndQuestion() = runBlocking {
        start()
        val question = repository.questions(1L)[1].id
        repository.upsertAssessmentAnswer(AssessmentAnswer(dayId = 1L, questionId = question, answer = 3))
        repository.upsertAssessmentAnswer(AssessmentAnswer(dayId = 2L, questionId = question, answer = 5))
        // Same day and question as the previous line, so 8 replaces 5 instead of adding a second
        // answer.
        repository.upsertAssessmentAnswer(AssessmentAnswer(dayId = 2L, questionId = question, answer = 8))

        fun answers(dayId: Long) = runBlocking { repository.assessmentResultsByDay(dayId) }
            .associate { it.question.id to it.answer?.answer }
        // Every question of day 1 appears, unanswered ones with null, and the question at index 1
        // holds id 2L.
        assertEquals(mapOf(1L to null, 2L to 3, 3L to null, 4L to null, 5L to null), answers(1L))
        assertEquals(mapOf(1L to null, 2L to 8, 3L to null, 4L to null, 5L to null), answers(2L))
        assertEquals(listOf(1L to 3, 2L to 8), repository.assessmentResults(1L)[1].answers.map { it.dayId to it.answer })
    }
}
