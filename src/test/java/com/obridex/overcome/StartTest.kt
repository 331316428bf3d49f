/*
 * First start shows the lock screen and seeds challenge 1: forty days with only day 1 unlocked,
 * each progress row tied to its own day, per-day actions and five assessment questions.
 */
package com.obridex.overcome

import android.view.View
import com.obridex.overcome.data.ProgressState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun startShowsLockScreenAndSeedsTheChallenge() {
        val activity = start()

        assertEquals(R.id.locked_fragment, nav(activity).currentDestination?.id)
        assertTrue(activity.findViewById<View>(R.id.unlock_button).isShown)

        val days = runBlocking { repository.daysByChallenge(1L) }
        assertEquals((1..40).toList(), days.map { it.day.day })
        assertEquals(ProgressState.UNLOCKED, days[0].progress.state)
        assertTrue(days.drop(1).all { it.progress.state == ProgressState.LOCKED })
        assertTrue(days.all { it.progress.dayId == it.day.id })
        // Day 1 has one action whose blog id 1001 is the content page id 1000 + day; day 2 has
        // two.
        assertEquals(listOf("1001"), runBlocking { repository.actionsByDay(days[0].day.id) }.map { it.blogId })
        assertEquals(2, runBlocking { repository.actionsByDay(days[1].day.id) }.size)
        assertEquals(5, runBlocking { repository.questions(1L) }.size)
    }
}
