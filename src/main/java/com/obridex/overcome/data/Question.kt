/*
 * Room table of questions, each linked to a challenge by challenge_id.
 */
package com.obridex.overcome.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A default id of 0 lets Room assign the key on insert.
 */
@Entity
data class Question(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "challenge_id")
    val challengeId: Long,
    val question: String
)
