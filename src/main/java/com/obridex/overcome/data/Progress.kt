package com.obridex.overcome.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert, and new rows start LOCKED.
 */
@Entity
data class Progress(
    // Its own column name, so joins with day keep day.id under "id".
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "progress_id") val id: Long = 0,
    @ColumnInfo(name = "day_id")
    val dayId: Long,
    var reflection: String,
    var state: ProgressState = ProgressState.LOCKED
)
