/*
 * Wraps AppDao and passes most calls straight through. It adds two rules on writes: an assessment
 * answer is stored once per day and question, and a day's progress state never moves backwards.
 */
package com.obridex.overcome.data

class AppRepository(private val dao: AppDao) {

    suspend fun user() = dao.user()

    suspend fun insertUser(user: User) = dao.insertUser(user)

    suspend fun updateUser(user: User) = dao.updateUser(user)

    suspend fun daysByChallenge(challengeId: Long) = dao.daysByChallenge(challengeId)

    suspend fun assessmentResultsByDay(dayId: Long) = dao.assessmentResultsByDay(dayId)

    suspend fun day(id: Long) = dao.day(id)

    suspend fun currentDay(challengeId: Long) = dao.currentDay(challengeId)

    suspend fun nextDay(currentDayId: Long) = dao.nextDay(currentDayId)

    suspend fun action(id: Long) = dao.action(id)

    suspend fun actionsByDay(dayId: Long) = dao.actionsByDay(dayId)

    suspend fun assessmentResults(challengeId: Long) = dao.assessmentResults(challengeId)

    suspend fun questions(challengeId: Long) = dao.questions(challengeId)

    suspend fun insertChallenge(vararg challenge: Challenge) = dao.insertChallenge(*challenge)

    suspend fun insertDay(vararg day: Day) = dao.insertDay(*day)

    suspend fun insertAction(vararg action: Action) = dao.insertAction(*action)

    suspend fun insertProgress(vararg progress: Progress) = dao.insertProgress(*progress)

    suspend fun insertQuestion(vararg question: Question) = dao.insertQuestion(*question)

    /**
     * Finds an existing answer through that day's question list. Updating a copy keeps the stored
     * row's id and other fields and changes only the answer value, while no match inserts the
     * given row.
     */
    suspend fun upsertAssessmentAnswer(assessmentAnswer: AssessmentAnswer) {

        val assessmentResults = dao.assessmentResultsByDay(assessmentAnswer.dayId)
        val answer = assessmentResults.firstOrNull {
            it.question.id == assessmentAnswer.questionId
        }?.answer

        if (answer != null) {
            dao.updateAssessmentAnswer(
                answer.copy(
                    answer = assessmentAnswer.answer
                )
            )
        } else {
            dao.insertAssessmentAnswer(assessmentAnswer)
        }
    }

    /**
     * States are compared with <. The next object itself is changed in place, so the caller sees
     * the raised state, and all of its other fields are still written.
     */
    suspend fun updateProgress(next: Progress) {
        val dayProgress = dao.day(next.dayId)

        // Never let the stored state move backwards
        if (next.state < dayProgress.progress.state) {
            next.state = dayProgress.progress.state
        }

        dao.updateProgress(next)
    }
}
