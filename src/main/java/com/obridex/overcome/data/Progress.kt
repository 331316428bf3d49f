package com.obridex.overcome.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert, and new rows start LOCKED.
 */
@Entity
data class Progress(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val dayId: Long,
    var reflection: String,
    var state: ProgressState = ProgressState.LOCKED
)
