package com.obridex.overcome.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obridex.overcome.DEFAULT_CHALLENGE_ID
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.DayAndProgress

class DayListViewModel(repository: AppRepository): ViewModel() {
    val days: LiveData<List<DayAndProgress>> = liveData {
        // The default challenge is fixed; one snapshot is emitted, not live updates.
        emit(repository.daysByChallenge(DEFAULT_CHALLENGE_ID))
    }
}
