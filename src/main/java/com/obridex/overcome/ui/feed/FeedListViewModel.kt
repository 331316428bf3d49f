/*
 * Builds the feed list for the default challenge from its days and their progress. A one-shot
 * liveData loads the days from the repository, and a MediatorLiveData rebuilds the feed whenever
 * that source emits. The feed holds at most one next-up item first, followed by one item per
 * completed day.
 */
package com.obridex.overcome.ui.feed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import com.obridex.overcome.DEFAULT_CHALLENGE_ID
import com.obridex.overcome.R
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.DayAndProgress
import com.obridex.overcome.data.FeedItem
import com.obridex.overcome.data.FeedItemType
import com.obridex.overcome.data.ProgressState

class FeedListViewModel(
    application: Application,
    private val repository: AppRepository
) : AndroidViewModel(application) {

    /**
     * The block runs only when this LiveData gains an active observer, which happens through the
     * mediator while feedList is observed.
     */
    private val days = liveData {
        emit(repository.daysByChallenge(DEFAULT_CHALLENGE_ID))
    }

    private val _feedList = MediatorLiveData<List<FeedItem>>()
    val feedList: LiveData<List<FeedItem>>
        get() = _feedList

    init {
        _feedList.addSource(days) {
            // The lambda's argument is ignored; generateFeed reads the same value back from
            // days.value.
            _feedList.value = generateFeed(days)
        }
    }

    /**
     * Each call returns a new LiveData that queries the repository once it is first observed.
     */
    fun day(id: Long) = liveData {
        emit(repository.day(id))
    }

    private fun generateFeed(daysResult: LiveData<List<DayAndProgress>>): List<FeedItem> {
        val feed = mutableListOf<FeedItem>()
        val reposDays = daysResult.value
        // A null or empty result gives an empty feed, not null.
        if (reposDays.isNullOrEmpty()) {
            return feed
        }

        // Split into completed days and the rest; the lowest-numbered unfinished day is next up
        val (completedDays, incompleteDays) = reposDays.partition {
            it.progress.state == ProgressState.COMPLETE
        }
        val firstIncompleteDay = incompleteDays.minByOrNull { it.day.day }

        val context = getApplication<Application>().applicationContext
        val dayNum = firstIncompleteDay?.day?.day
        firstIncompleteDay?.let {
            // Day 1 gets its own title; any other day's title is formatted with dayNum, for
            // example 4.
            val title = if (it.day.day == 1) {
                context.getString(R.string.feed_item_day_first_title)
            } else {
                context.getString(R.string.feed_item_day_next_title, dayNum)
            }
            feed.add(
                FeedItem(it.day.id, it.day.day, FeedItemType.NEXT_UP, title, it.day.name)
            )
        }

        // Completed days follow the reverse of the repository's order and are not sorted by day
        // number.
        for (completeDay in completedDays.reversed()) {
            feed.add(
                FeedItem(
                    completeDay.day.id,
                    completeDay.day.day,
                    FeedItemType.COMPLETED,
                    context.getString(
                        R.string.feed_item_day_completed_title,
                        completeDay.day.day
                    ),
                    completeDay.day.discoveryTitle
                )
            )
        }

        return feed
    }
}
