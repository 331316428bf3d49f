/*
 * Turns repository lookups into observable state for the locked screen: whether a user exists, and
 * whether the default challenge is still on an untouched first day. Each value is loaded by a
 * coroutine when first observed.
 */
package com.obridex.overcome.ui.locked

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obridex.overcome.DEFAULT_CHALLENGE_ID
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.ProgressState

class LockedViewModel(repository: AppRepository) : ViewModel() {
  private val user = liveData {
    emit(repository.user())
  }
  val registrationState: LiveData<RegistrationState> = Transformations.map(user) {
    if (it == null) RegistrationState.UNREGISTERED else RegistrationState.REGISTERED
  }

  private val currentDay = liveData {
    emit(repository.currentDay(DEFAULT_CHALLENGE_ID))
  }

  // True while the first day has not progressed beyond being opened
  val firstTimeAuthentication: LiveData<Boolean> = Transformations.map(currentDay) {
    // A missing current day counts as not first-time, so the map falls through to false.
    if (it != null) {
      return@map it.day.day == 1 && it.progress.state <= ProgressState.OPENED
    }
    false
  }
}
