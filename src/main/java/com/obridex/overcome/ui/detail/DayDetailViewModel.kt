/*
 * Gives the day detail screen one day with its progress and that day's actions, each read once
 * from the repository per returned LiveData, and passes progress updates to the repository in a
 * coroutine.
 */
package com.obridex.overcome.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.obridex.overcome.data.Action
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.DayAndProgress
import com.obridex.overcome.data.Progress
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DayDetailViewModel(private val repository: AppRepository) : ViewModel() {
    fun day(id: Long): LiveData<DayAndProgress> = liveData {
        emit(repository.day(id))
    }

    fun actions(dayId: Long): LiveData<List<Action>> = liveData {
        emit(repository.actionsByDay(dayId))
    }

    /**
     * The returned Job belongs to viewModelScope, so the update is cancelled if the view model is
     * cleared first.
     */
    fun updateProgress(progress: Progress): Job = viewModelScope.launch {
        repository.updateProgress(progress)
    }
}
