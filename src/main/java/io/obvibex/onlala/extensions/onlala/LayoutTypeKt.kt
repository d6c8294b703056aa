/*
 * Maps layout types to thumbnail sizes, orientation and a priority, and does the same sizing for
 * playlist layouts. Each mapping is a plain when, so a newly added type falls to its else branch
 * until listed.
 */
package io.obvibex.onlala.extensions.onlala

import com.obvibex.io.onappdata.model.constant.LayoutType
import io.obvibex.onlala.domain.models.ThumbSize
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistLayoutType

/**
 * Types map to the size of the same name; SHORT_CONTINUE_TO_WATCH and any unlisted type fall back
 * to EPHEMERAL_TALL.
 */
fun LayoutType.getThumbSize() = when (this) {
    LayoutType.STORY -> ThumbSize.STORY
    LayoutType.SHORT -> ThumbSize.SHORT
    LayoutType.EPHEMERAL_TALL -> ThumbSize.EPHEMERAL_TALL
    LayoutType.TOP_TEN -> ThumbSize.TOP_TEN
    LayoutType.EPHEMERAL_TALL_MONOPOLY -> ThumbSize.EPHEMERAL_TALL_MONOPOLY
    LayoutType.BACKGROUND_TALL -> ThumbSize.BACKGROUND_TALL
    LayoutType.THUMBNAIL_HIGHLIGHT -> ThumbSize.THUMBNAIL_HIGHLIGHT
    LayoutType.EPHEMERAL_WIDE -> ThumbSize.EPHEMERAL_WIDE
    LayoutType.BACKGROUND_WIDE -> ThumbSize.BACKGROUND_WIDE
    LayoutType.THUMBNAIL_WIDE -> ThumbSize.THUMBNAIL_WIDE
    LayoutType.ENDLESS -> ThumbSize.ENDLESS
    LayoutType.CIRCLE -> ThumbSize.CIRCLE
    LayoutType.CONTINUE_TO_WATCH -> ThumbSize.CONTINUE_TO_WATCH
    LayoutType.SHORT_CONTINUE_TO_WATCH -> ThumbSize.EPHEMERAL_TALL
    else -> ThumbSize.EPHEMERAL_TALL
}

/**
 * Only these three tall types count; STORY and SHORT do not, though they have their own sizes.
 */
fun LayoutType.isVerticalThumb() =
        this in listOf(LayoutType.EPHEMERAL_TALL, LayoutType.BACKGROUND_TALL, LayoutType.EPHEMERAL_TALL_MONOPOLY)

/**
 * STORY, THUMBNAIL_HIGHLIGHT and THUMBNAIL_WIDE rank 1, all others 0.
 */
fun LayoutType.getPriority() = when(this) {
    LayoutType.STORY, LayoutType.THUMBNAIL_HIGHLIGHT, LayoutType.THUMBNAIL_WIDE ->
        1
    else ->
        0
}

/**
 * Watching, remind, collection and ephemeral tall playlists use tall thumbs; all others use
 * EPHEMERAL_WIDE.
 */
fun PlaylistLayoutType.getThumbSize() = when (this) {
    PlaylistLayoutType.WATCHING, PlaylistLayoutType.REMIND,
    PlaylistLayoutType.COLLECTION, PlaylistLayoutType.EPHEMERAL_TALL
    -> ThumbSize.EPHEMERAL_TALL
    else -> {
        ThumbSize.EPHEMERAL_WIDE
    }
}
