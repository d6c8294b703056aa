/*
 * Adds a layout-click callback to the playlist item click listener.
 */
package io.obvibex.onlala.presentation.playlist.adapter

interface OnLayoutClickListener: OnPlaylistItemClickListener{
    fun onLayoutClicked(layoutItem: ListLayoutItem)
}
