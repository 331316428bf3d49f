/*
 * Stages of a day's progress; a new Progress starts LOCKED.
 */
package com.obridex.overcome.data

enum class ProgressState {
    LOCKED,
    UNLOCKED,
    OPENED,
    ACTION,
    REFLECTION,
    ASSESSMENT,
    COMPLETE
}
