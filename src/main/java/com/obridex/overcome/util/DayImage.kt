/*
 * Maps a program day number to its drawable resources: a background picked by day range, plus a
 * fixed array of per-day icons.
 */
package com.obridex.overcome.util

import com.obridex.overcome.R

object DayImage {

    /**
     * Day 1 and days 38 to 40 share one background, and days 2 to 37 fall into three twelve-day
     * blocks; for example, day 20 matches 14..25. Day 0, day 41 or any negative day throws
     * IllegalStateException through error().
     */
    fun background(day: Int): Int {
        return when (day) {
            1, in 38..40 -> R.drawable.bg_overview
            in 2..13 -> R.drawable.bg_run_from
            in 14..25 -> R.drawable.bg_run_to
            in 26..37 -> R.drawable.bg_run_with
            else -> error("No background found for day $day")
        }
    }

    /**
     * Forty icons in order at indices 0 to 39; any index outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    val icons = arrayOf(
        R.drawable.ic_day01,
        R.drawable.ic_day02,
        R.drawable.ic_day03,
        R.drawable.ic_day04,
        R.drawable.ic_day05,
        R.drawable.ic_day06,
        R.drawable.ic_day07,
        R.drawable.ic_day08,
        R.drawable.ic_day09,
        R.drawable.ic_day10,
        R.drawable.ic_day11,
        R.drawable.ic_day12,
        R.drawable.ic_day13,
        R.drawable.ic_day14,
        R.drawable.ic_day15,
        R.drawable.ic_day16,
        R.drawable.ic_day17,
        R.drawable.ic_day18,
        R.drawable.ic_day19,
        R.drawable.ic_day20,
        R.drawable.ic_day21,
        R.drawable.ic_day22,
        R.drawable.ic_day23,
        R.drawable.ic_day24,
        R.drawable.ic_day25,
        R.drawable.ic_day26,
        R.drawable.ic_day27,
        R.drawable.ic_day28,
        R.drawable.ic_day29,
        R.drawable.ic_day30,
        R.drawable.ic_day31,
        R.drawable.ic_day32,
        R.drawable.ic_day33,
        R.drawable.ic_day34,
        R.drawable.ic_day35,
        R.drawable.ic_day36,
        R.drawable.ic_day37,
        R.drawable.ic_day38,
        R.drawable.ic_day39,
        R.drawable.ic_day40
    )
}
