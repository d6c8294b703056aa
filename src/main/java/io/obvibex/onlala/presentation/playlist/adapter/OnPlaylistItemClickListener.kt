/*
 * Callback that view holders call with the clicked item and action type.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import io.obvibex.onlala.presentation.home.ItemActionType

interface OnPlaylistItemClickListener {
    fun onItemClicked(item: PlaylistItem, actionType : ItemActionType)
}
