/*
 * Tells which of three lists a selection map belongs to.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection

enum class SelectedType {
    SAVE_COLLECTION,
    LIKE,
    WATCHING
}
