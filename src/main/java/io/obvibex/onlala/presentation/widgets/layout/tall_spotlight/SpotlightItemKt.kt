/*
 * Converts a reel into a spotlight item and returns null for any other item type. The trailer
 * comes from the first related video with a non-blank play URL, otherwise from randomRelatedVideo,
 * and it may be null.
 */
@file:JvmName("SpotlightItemKt")

package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.Video

fun Item.toSpotlightItem(): SpotlightItem? {
    val reel = this as? Reel ?: return null
    val video = reel.relatedVideos.firstOrNull {
        !it.linkPlay?.videoUrl.isNullOrBlank()
    } ?: reel.randomRelatedVideo

    return SpotlightItem(
        id = reel.id,
        title = reel.localisedTitle,
        poster = reel.posterUrl,
        trailer = video?.linkPlay,
        item = this
    )
}
