/*
 * Two outcomes that tell whether a user record exists.
 */
package com.obridex.overcome.ui.locked

enum class RegistrationState {
  REGISTERED,
  UNREGISTERED
}
