/*
 * Declares the Room queries the repository uses: bulk inserts that return the new row ids, updates
 * by primary key, and reads that join days with their progress, the user and question answers.
 * Multi-table reads are marked @Transaction so the relations Room loads for them come from one
 * consistent read.
 */
package com.obridex.overcome.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface AppDao {

    @Insert
    suspend fun insertChallenge(vararg challenge: Challenge): List<Long>

    @Insert
    suspend fun insertDay(vararg day: Day): List<Long>

    @Insert
    suspend fun insertAction(vararg action: Action): List<Long>

    @Insert
    suspend fun insertProgress(vararg progress: Progress): List<Long>

    @Insert
    suspend fun insertQuestion(vararg question: Question): List<Long>

    @Insert
    suspend fun insertUser(user: User): Long

    @Update
    suspend fun updateUser(user: User)

    @Insert
    suspend fun insertAssessmentAnswer(assessmentAnswer: AssessmentAnswer)

    @Update
    suspend fun updateAssessmentAnswer(assessmentAnswer: AssessmentAnswer)

    @Update
    suspend fun updateProgress(progress: Progress)

    @Query("SELECT * FROM question WHERE challenge_id = :challengeId ORDER BY id")
    suspend fun questions(challengeId: Long): List<Question>

    /**
     * Reads at most one row and returns null when no user has been inserted yet.
     */
    @Query("SELECT * FROM user LIMIT 1")
    suspend fun user(): User?

    /**
     * Transaction keeps the questions and the answers Room loads with them consistent.
     */
    @Transaction
    @Query("SELECT * FROM question WHERE challenge_id = :challengeId")
    suspend fun assessmentResults(challengeId: Long): List<AssessmentResults>

    /**
     * LEFT JOIN keeps days that have no progress row yet, in id order.
     */
    @Transaction
    @Query(
        """SELECT * FROM day
           LEFT JOIN progress ON day.id = progress.day_id
           WHERE day.challenge_id = :challengeId ORDER BY day.id"""
    )
    suspend fun daysByChallenge(challengeId: Long): List<DayAndProgress>

    @Transaction
    @Query(
        """SELECT * FROM day
           LEFT JOIN progress ON day.id = progress.day_id
           WHERE day.id = :id LIMIT 1"""
    )
    suspend fun day(id: Long): DayAndProgress

    @Transaction
    @Query(
        """SELECT * FROM day
           LEFT JOIN progress ON day.id = progress.day_id
           INNER JOIN user ON user.id = 1
           WHERE day.challenge_id = :challengeId AND day_number <= start_day AND original = 1 ORDER BY day.id LIMIT 1"""
    )
    /**
     * Needs the user row with id 1, because without it the inner join yields nothing and the
     * result is null. Among original days with day_number up to start_day, the lowest id wins:
     * with start_day 3 and days numbered 1 to 40, days 1 to 3 qualify and the first is returned.
     */
    suspend fun currentDay(challengeId: Long): DayAndProgress?

    @Transaction
    @Query(
        """SELECT * FROM day
           LEFT JOIN progress ON day.id = progress.day_id
           WHERE day.id = :currentDayId + 1 LIMIT 1"""
    )
    /**
     * Treats the row with the next id as the following day and returns null after the last row.
     */
    suspend fun nextDay(currentDayId: Long): DayAndProgress?

    @Query("SELECT * FROM action WHERE day_id = :dayId")
    suspend fun actionsByDay(dayId: Long): List<Action>

    @Query("SELECT * FROM action WHERE id = :id")
    suspend fun action(id: Long): Action

    @Transaction
    @Query(
        """SELECT * FROM question
           LEFT JOIN assessment_answer ON question.id = assessment_answer.question_id AND assessment_answer.day_id = :dayId
           ORDER BY question.id"""
    )
    /**
     * The day filter sits in the ON clause, so every question is returned, across all challenges,
     * with no answer where that day has none.
     */
    suspend fun assessmentResultsByDay(dayId: Long): List<QuestionWithAnswer>
}
