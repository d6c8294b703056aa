/*
 * Extension helpers cast a PlaylistItem to PlaylistDataItem and its payload to one model type,
 * returning null when either cast fails. takeEpisode chains through takeReel, so it is null unless
 * the payload is a Reel.
 */
@file:JvmName("ListLayoutItemKt")

package io.obvibex.onlala.presentation.playlist.adapter

import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.usergraph.UserCollection

fun PlaylistItem.takeReel() = (this as? PlaylistDataItem<*>)?.data as? Reel

fun PlaylistItem.takeFactDetail() = (this as? PlaylistDataItem<*>)?.data as? FactDetail

fun PlaylistItem.takeCollection() = (this as? PlaylistDataItem<*>)?.data as? UserCollection

fun PlaylistItem.takeEpisode() = takeReel()?.episode

fun PlaylistItem.takePlaylistItem() = this as? PlaylistDataItem<*>
