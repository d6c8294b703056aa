/*
 * Sealed root type for bookmark list rows, each keyed by a string id.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark

sealed class BookmarkItem(open val id: String)
