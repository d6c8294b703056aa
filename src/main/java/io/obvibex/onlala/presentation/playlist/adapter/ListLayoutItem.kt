/*
 * Marker type for items passed to OnLayoutClickListener.onLayoutClicked.
 */
package io.obvibex.onlala.presentation.playlist.adapter

interface ListLayoutItem
