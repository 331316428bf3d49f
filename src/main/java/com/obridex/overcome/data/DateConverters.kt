/*
 * Lets Room store Date values as epoch milliseconds in a Long column, passing null through both
 * ways.
 */
package com.obridex.overcome.data

import androidx.room.TypeConverter

import java.util.Date

class DateConverters {
    @TypeConverter
    fun longToDate(dateLong: Long?): Date? {
        return dateLong?.let { Date(it) }
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }
}
