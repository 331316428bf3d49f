/*
 * Seeds the local database from a bundled JSON asset as a background job. The file is read and
 * parsed off the main thread. The challenge array is then walked depth-first: each challenge is
 * inserted, then its days, and each day gets a progress row and its actions, and finally the
 * challenge's questions. Generated row ids from each insert are passed down as the foreign keys of
 * the child rows, so parents must be inserted before their children.
 */
package com.obridex.overcome.worker

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.obridex.overcome.data.Action
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.Challenge
import com.obridex.overcome.data.Day
import com.obridex.overcome.data.Progress
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.data.Question

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

class SeedDatabaseWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Resolved lazily through Koin on first access, so the repository must be registered before
     * the first insert runs.
     */
    private val repository: AppRepository by KoinJavaComponent.inject(AppRepository::class.java)

    /**
     * Any exception, including a JSONException from a missing key or wrong type, ends in failure
     * rather than retry.
     */
    override suspend fun doWork(): Result = coroutineScope {
        try {
            // Blocking asset I/O and parsing run on the IO dispatcher, and `use` closes the reader
            // even if parsing throws.
            val challengesJson = withContext(Dispatchers.IO) {
                applicationContext.assets.open("data.json")
                    .bufferedReader()
                    .use {
                        JSONObject(it.readText())
                    }
            }

            populateChallenges(challengesJson.getJSONArray("challenges"))

            Result.success()
        } catch (ex: Exception) {
            Log.e(TAG, "error seeding database", ex)
            // Returning failure tells WorkManager not to retry this work request.
            Result.failure()
        }
    }

    private suspend fun populateChallenges(challengesJson: JSONArray) {
        for (challengeIndex in 0..< challengesJson.length()) {
            val challengeJson = challengesJson.getJSONObject(challengeIndex)

            // The insert returns an indexable result, and element 0 is taken as the new challenge
            // id used by days and questions.
            val challengeId =
                repository.insertChallenge(
                    Challenge(
                        name = challengeJson.getString("name")
                    )
                )[0]

            populateDays(
                challengeId,
                challengeJson.getJSONArray("days")
            )

            populateQuestions(
                challengeId,
                challengeJson.getJSONArray("questions")
            )
        }
    }

    private suspend fun populateDays(challengeId: Long, daysJson: JSONArray) {
        // An empty array gives the range 0..-1, which yields no iterations.
        for (dayIndex in 0..daysJson.length() - 1) {
            val dayJson = daysJson.getJSONObject(dayIndex)
            // The unlock rule uses this JSON field, not the array position, so with days [2, 1]
            // the second entry starts unlocked; if no entry has day 1, every day starts locked.
            val dayNumber = dayJson.getInt("day")

            val dayId =
                repository.insertDay(
                    Day(
                        day = dayNumber,
                        challengeId = challengeId,
                        name = dayJson.getString("name"),
                        intro = dayJson.getString("intro"),
                        actionStep = dayJson.getString("actionStep"),
                        reflectionQuestion = dayJson.getString("reflectionQuestion"),
                        discoveryTitle = dayJson.getString("discoveryTitle"),
                        discoveryText = dayJson.getString("discoveryText"),
                    )
                )[0]

            // Only the first day starts unlocked
            repository.insertProgress(
                Progress(
                    dayId = dayId,
                    state = if (dayNumber == 1) ProgressState.UNLOCKED else ProgressState.LOCKED,
                    reflection = "",
                )
            )

            // Actions are keyed to the day's generated id, so they can only be inserted after the
            // day row exists.
            populateActions(dayId, dayJson.getJSONArray("actions"))
        }
    }

    private suspend fun populateActions(dayId: Long, actionsJson: JSONArray) {
        for (actionIndex in 0..< actionsJson.length()) {
            val actionJson = actionsJson.getJSONObject(actionIndex)

            repository.insertAction(
                Action(
                    dayId = dayId,
                    blogId = actionJson.getString("blogId"),
                )
            )
        }
    }

    /**
     * Questions hang off the challenge rather than any day.
     */
    private suspend fun populateQuestions(challengeId: Long, questionsJson: JSONArray) {
        for (questionIndex in 0..< questionsJson.length()) {
            val questionJson = questionsJson.getJSONObject(questionIndex)

            repository.insertQuestion(
                Question(
                    challengeId = challengeId,
                    question = questionJson.getString("question"),
                )
            )
        }
    }

    companion object {
        /**
         * The class's simple name is used as the log tag for the error in doWork.
         */
        private val TAG = SeedDatabaseWorker::class.java.simpleName
    }
}
