/*
 * Wraps a repository lookup of one day and its progress in LiveData that loads when observed and
 * emits the result, which may be null.
 */
package com.obridex.overcome.ui.discovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.DayAndProgress

class DiscoveryDialogViewModel(
    val repository: AppRepository
) : ViewModel() {

    fun day(id: Long): LiveData<DayAndProgress?> = liveData { emit(repository.day(id)) }

}
