/*
 * Room converters that store each ProgressState as an integer from 1 to 7 and read it back.
 */
package com.obridex.overcome.data

import androidx.room.TypeConverter

class ProgressStateConverters {
    @TypeConverter
    fun fromInt(value: Int) = when(value) {
        // Reading any stored value outside 1..7 throws IllegalStateException.
        1 -> ProgressState.LOCKED
        2 -> ProgressState.UNLOCKED
        3 -> ProgressState.OPENED
        4 -> ProgressState.ACTION
        5 -> ProgressState.REFLECTION
        6 -> ProgressState.ASSESSMENT
        7 -> ProgressState.COMPLETE
        else -> error("Invalid progress state")
    }

    @TypeConverter
    fun progressStateToInt(progressState: ProgressState) = when(progressState) {
        ProgressState.LOCKED -> 1
        ProgressState.UNLOCKED -> 2
        ProgressState.OPENED -> 3
        ProgressState.ACTION -> 4
        ProgressState.REFLECTION -> 5
        ProgressState.ASSESSMENT -> 6
        ProgressState.COMPLETE -> 7
    }
}
