/*
 * Room row for a challenge, which day rows point to through challenge_id.
 */
package com.obridex.overcome.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "challenge")
data class Challenge(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String
)
