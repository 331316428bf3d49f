package com.obridex.overcome.receiver

import java.util.concurrent.atomic.AtomicInteger

/**
 * Generates unique notification IDs for use so that notifications are not overwritten.
 */
internal object NotificationId {
    private val counter = AtomicInteger(0)
    fun get(): Int {
        // The first ID is 1, and the count restarts in each new process.
        return counter.incrementAndGet()
    }
}
