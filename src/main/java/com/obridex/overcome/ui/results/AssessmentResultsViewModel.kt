package com.obridex.overcome.ui.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obridex.overcome.DEFAULT_CHALLENGE_ID
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.AssessmentResults

/**
 * Loads the results for DEFAULT_CHALLENGE_ID once, as LiveData that the results fragment observes.
 */
class AssessmentResultsViewModel(repository: AppRepository) : ViewModel() {
    val assessmentResults: LiveData<List<AssessmentResults>> =
        liveData { emit(repository.assessmentResults(DEFAULT_CHALLENGE_ID)) }
}
