/*
 * Lists the two bottom-bar actions that PlaylistViewModel.onBottomAction forwards.
 */
package io.obvibex.onlala.presentation.playlist.adapter

enum class BottomAction {
    CANCEL, DELETE_ALL
}
