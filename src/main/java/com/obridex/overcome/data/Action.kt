package com.obridex.overcome.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Each action belongs to one day; the day_id index serves both the foreign key check and per-day
 * lookups.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Day::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("day_id")
        )
    ],
    indices = [Index("day_id")]
)
data class Action(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "day_id")
    val dayId: Long,
    @ColumnInfo(name = "blog_id")
    val blogId: String
)
