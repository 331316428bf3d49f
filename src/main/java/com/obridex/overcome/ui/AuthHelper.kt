package com.obridex.overcome.ui

import androidx.fragment.app.Fragment

interface AuthHelper {

    /**
     * @param fragment The [androidx.fragment.app.Fragment] which will display the authentication
     * prompt, if needed.
     * @param onSuccess A lambda for success.
     * @param onError A lambda for error. Takes one argument, an [AuthError].
     */
    fun setUp(
        fragment: Fragment,
        onSuccess: () -> Unit,
        onError: (AuthError) -> Unit
    )

    /**
     * Must follow setUp. DefaultAuthHelper throws IllegalStateException when it is called earlier.
     */
    fun authenticate()
}
