/*
 * Gives the about screen the current user, loaded once from the repository inside a liveData
 * coroutine block, and passes sign-up clicks to analytics with that user's email.
 */
package com.obridex.overcome.ui.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.User
import com.obridex.overcome.util.Analytics

class AboutViewModel(repository: AppRepository, private val analytics: Analytics) : ViewModel() {

    val user: LiveData<User?> = liveData {
        emit(repository.user())
    }

    fun signupClicked(user: User) {
        analytics.signupClicked(user.email)
    }
}
