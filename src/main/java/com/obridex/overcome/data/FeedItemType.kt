/*
 * Two kinds of feed entry: the next one up, or completed.
 */
package com.obridex.overcome.data

enum class FeedItemType {
    NEXT_UP,
    COMPLETED
}
