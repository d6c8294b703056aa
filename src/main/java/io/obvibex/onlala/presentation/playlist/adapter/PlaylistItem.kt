/*
 * Marker supertype for entries in the playlist adapter; PlaylistDataItem implements it.
 */
package io.obvibex.onlala.presentation.playlist.adapter

interface PlaylistItem
