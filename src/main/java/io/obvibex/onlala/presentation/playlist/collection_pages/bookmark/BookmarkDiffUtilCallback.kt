package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark

import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

/**
 * Rows are the same item when their ids match, so a selection toggle updates the row in place;
 * contents and payload (the old item) come from SimpleDiffUtilCallback.
 */
class BookmarkDiffUtilCallback : SimpleDiffUtilCallback<BookmarkItem>() {
    override fun areItemsTheSame(oldItem: BookmarkItem, newItem: BookmarkItem): Boolean {
        return oldItem.id == newItem.id
    }
}
