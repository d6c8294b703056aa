/*
 * Placeholder bookmark item; numOfItem sets how many loading rows appear.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark

data class CollectionItemLoading(val numOfItem: Int = 2) : BookmarkItem("Loading")
