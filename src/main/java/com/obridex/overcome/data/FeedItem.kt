/*
 * One feed entry for a day: ids, type, title and content.
 */
package com.obridex.overcome.data

data class FeedItem (
    val dayId: Long,
    val day: Int,
    val type: FeedItemType,
    val title : String,
    val content: String
)
