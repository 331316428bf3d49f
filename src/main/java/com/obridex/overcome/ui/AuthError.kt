/*
 * Failure kinds passed to an AuthHelper's onError callback, some carrying a prompt message or
 * result code.
 */
package com.obridex.overcome.ui

sealed class AuthError {
    data class BiometricPrompt(val message: String) : AuthError()
    data class UnknownResult(val result: Int) : AuthError()

    object BiometricHardware : AuthError()
    object BiometricNotEnrolled : AuthError()
    object Failed : AuthError()
}
