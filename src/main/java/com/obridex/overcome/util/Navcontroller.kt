/*
 * Navigates only when the current destination defines the requested action. A call made after the
 * destination has already changed is dropped rather than letting navigate throw.
 */
package com.obridex.overcome.util

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator

fun NavController.navigateSafe(
    destination: NavDirections,
    extras: FragmentNavigator.Extras? = null
) {
    if (currentDestination != null) {
        if (currentDestination?.getAction(destination.actionId) != null) {
            if (extras != null) {
                navigate(destination, extras)
            } else {
                navigate(destination)
            }
        }
    }
}
