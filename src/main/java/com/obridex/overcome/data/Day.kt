package com.obridex.overcome.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is only the database key and need not match day.
 */
@Entity(tableName = "days")
data class Day(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        val day: Int, // The day in the challenge, like "Day 23"
        val challengeId: Long,
        val name: String,
        val intro: String,
        val reflectionQuestion: String,
        val actionStep: String,
        val discoveryTitle: String,
        val discoveryText: String
)
