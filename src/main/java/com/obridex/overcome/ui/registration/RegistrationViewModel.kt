/*
 * Backs registration: exposes the stored user as LiveData and saves a user, inserting when none is
 * stored and updating otherwise. Only the insert path submits the marketing form and sign-up
 * analytics.
 */
package com.obridex.overcome.ui.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.HubSpotRepository
import com.obridex.overcome.data.User
import com.obridex.overcome.util.Analytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RegistrationViewModel(
    private val repository: AppRepository,
    private val hubSpotRepository: HubSpotRepository,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * The builder emits one value when first observed, so later saves from createOrUpdateUser do
     * not reach this LiveData.
     */
    val user: LiveData<User?> = liveData {
        emit(repository.user())
    }

    /*
     * Actions
     */

    fun firstLaunch() = analytics.firstLaunch()

    /**
     * Returns the Job so a caller can wait for the save to finish.
     */
    fun createOrUpdateUser(newUser: User): Job = viewModelScope.launch {
        val oldUser = repository.user()
        if (oldUser != null) {
            repository.updateUser(newUser)
        } else {
            repository.insertUser(newUser)

            // Only a newly inserted user counts as a sign-up
            if (newUser.optedIntoMarketing) {
                hubSpotRepository.submitForm(newUser.name, newUser.email)
            }

            analytics.signUp(newUser.name, newUser.email, newUser.startedAt)
        }
    }
}
