package com.obridex.overcome.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.DayAndProgress

class DayListViewModel(repository: AppRepository): ViewModel() {
    val days: LiveData<List<DayAndProgress>> = liveData {
        // Challenge 1 is fixed; one snapshot is emitted, not live updates.
        emit(repository.daysByChallenge(1L))
    }
}
