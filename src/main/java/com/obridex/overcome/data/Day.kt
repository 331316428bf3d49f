package com.obridex.overcome.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is only the database key and need not match day.
 */
@Entity(tableName = "day")
data class Day(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        @ColumnInfo(name = "day_number")
        val day: Int, // The day in the challenge, like "Day 23"
        @ColumnInfo(name = "challenge_id")
        val challengeId: Long,
        val name: String,
        val intro: String,
        val reflectionQuestion: String,
        val actionStep: String,
        val discoveryTitle: String,
        val discoveryText: String,
        // Seeded days are the originals that currentDay picks from.
        val original: Boolean = true
)
