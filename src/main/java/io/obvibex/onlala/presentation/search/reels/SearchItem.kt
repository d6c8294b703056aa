/*
 * Closed set of rows a search list can hold: a title from a string resource, loading and divider
 * markers, a group of items, and a wrapped search response.
 */
package io.obvibex.onlala.presentation.search.reels

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.response.SearchContentResponse

sealed class SearchItem {
    data class Title(val res:Int):SearchItem()
    object Loading:SearchItem()
    object Divider:SearchItem()

    data class GroupContent(val items:List<Item>, val isEpisode:Boolean = true):SearchItem()
    data class ContentSection(val result:SearchContentResponse):SearchItem()


}
