/*
 * A single shared see-more marker that can sit among playlist items.
 */
package io.obvibex.onlala.presentation.playlist.adapter

object PlaylistSeeMoreItem : PlaylistItem
