package com.obridex.overcome.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * startedAt defaults to when the object is built, not when it is inserted.
 */
@Entity
data class User (
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val email: String,
    val startedAt: Date = Date(System.currentTimeMillis()),
    val optedIntoMarketing: Boolean = true,
    // currentDay offers the original days up to this day number.
    @ColumnInfo(name = "start_day")
    val startDay: Int = 1
)
