/*
 * Backs the screen that shows one day in tabs. start() writes a day id and an action id into two
 * MutableLiveData triggers, and switchMap re-runs repository reads for the day, the next day, the
 * day's assessment results and the action's blog content whenever an id is set. assessmentResults
 * merges the question list, loaded once, with the day's saved answers. The write methods launch
 * coroutines: progress and reflection writes run NonCancellable, but answer upserts do not.
 */
package com.obridex.overcome.ui.tabs

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.obridex.overcome.DEFAULT_CHALLENGE_ID
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.AssessmentAnswer
import com.obridex.overcome.data.BlogContentRepository
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.data.Question
import com.obridex.overcome.data.QuestionWithAnswer
import com.obridex.overcome.util.Analytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class DayTabsViewModel(
    private val repository: AppRepository,
    private val blogContentRepository: BlogContentRepository,
    private val analytics: Analytics
) : ViewModel() {

    private val actionId = MutableLiveData<Long>()
    private val dayId = MutableLiveData<Long>()

    val day = Transformations.switchMap(dayId) { liveData { emit(repository.day(it)) } }

    private val action = Transformations.switchMap(actionId) { liveData { emit(repository.action(it)) } }

    val nextDay = Transformations.switchMap(dayId) { liveData { emit(repository.nextDay(it)) } }

    private val questions = liveData { emit(repository.questions(DEFAULT_CHALLENGE_ID)) }
    private val _assessmentResults = Transformations.switchMap(dayId) { liveData { emit(repository.assessmentResultsByDay(it)) } }
    /**
     * Both sources call the same merge, so nothing is emitted until the second of them has a
     * value; after that, any later update to either source recomputes the whole list.
     */
    val assessmentResults: MediatorLiveData<List<QuestionWithAnswer>> =
        MediatorLiveData<List<QuestionWithAnswer>>().apply {
            addSource(questions) { mergeAssessmentResults(questions, _assessmentResults) }
            addSource(_assessmentResults) { mergeAssessmentResults(questions, _assessmentResults) }
        }

    /**
     * The blog content stays empty until actionId is set and the action has loaded.
     */
    val blogContent = Transformations.switchMap(action) { blogContentRepository.getBlogContent(it.blogId) }

    fun start(dayId: Long, actionId: Long) {
        this.dayId.value = dayId
        this.actionId.value = actionId
    }

    private fun mergeAssessmentResults(
        questionsResult: LiveData<List<Question>>,
        assessmentsResult: LiveData<List<QuestionWithAnswer>>
    ) {
        // An early return skips the emission while either list is still unloaded.
        val questions = questionsResult.value ?: return
        val assessments = assessmentsResult.value ?: return
        // Answers are keyed by question id, and questions with no match get a null answer. For
        // example, questions 1, 2 and 3 with a saved answer only for 2 give [1:null, 2:answer,
        // 3:null].
        val assessmentsMap = assessments.associateBy { it.question.id }
        assessmentResults.value = questions.map {
            QuestionWithAnswer(it, assessmentsMap[it.id]?.answer)
        }
    }

    // The tabs call this and updateReflection from onPause, also when the screen is left and this
    // ViewModel cleared at once, so they are not cancelled with viewModelScope.
    fun incrementProgressState(dayId: Long, nextState: ProgressState): Job = viewModelScope.launch(NonCancellable) {
        // The day is re-read so the copy keeps the stored reflection and changes only the state.
        val day = repository.day(dayId)
        repository.updateProgress(day.progress.copy(state = nextState))
        // A state that compares equal to or lower than the stored one is still saved, but no
        // analytics event is logged.
        if (nextState > day.progress.state) {
            analytics.challengeProgressed(day.day.day, nextState)
            when (nextState) {
                ProgressState.REFLECTION -> {
                    analytics.reflectionCompleted(day.day.day)
                }
                ProgressState.ASSESSMENT -> {
                    analytics.assessmentCompleted(day.day.day)
                }
                ProgressState.COMPLETE -> {
                    analytics.dayCompleted(day.day.day)
                }
                else -> Unit
            }
        }
    }

    /**
     * Only the reflection is replaced; the stored progress state is carried over by copy.
     */
    fun updateReflection(dayId: Long, nextReflection: String): Job = viewModelScope.launch(NonCancellable) {
        val day = repository.day(dayId)
        repository.updateProgress(day.progress.copy(reflection = nextReflection))
    }

    /**
     * This write uses plain viewModelScope, so it can be cancelled when the ViewModel is cleared.
     */
    fun upsertAssessmentAnswer(answer: AssessmentAnswer): Job = viewModelScope.launch {
        repository.upsertAssessmentAnswer(answer)
    }

    fun logLinkClicked(uri: Uri) {
        analytics.linkClicked(uri)
    }
}
