/*
 * Pairs each thumbnail kind with a width dimension resource and an aspect ratio. Several kinds
 * share a ratio but have their own width.
 */
package io.obvibex.onlala.domain.models

import androidx.annotation.DimenRes
import io.obvibex.onlala.R

enum class ThumbSize(
    @DimenRes val widthRes: Int,
    val aspectRatio: AspectRatio,
) {
    /**
     * These three kinds share the 9:16 ratio and differ only in width resource.
     */
    STORY(R.dimen.story_thumbnail_width, AspectRatio.R_9_16),
    SHORT(R.dimen.short_thumbnail_width, AspectRatio.R_9_16),
    EPHEMERAL_TALL_MONOPOLY(R.dimen.monopoly_thumbnail_width, AspectRatio.R_9_16),

    THUMBNAIL_HIGHLIGHT(R.dimen.highlight_tall_thumbnail_width, AspectRatio.R_2_3),
    EPHEMERAL_TALL(R.dimen.ephemeral_tall_thumbnail_width, AspectRatio.R_2_3),

    BACKGROUND_TALL(R.dimen.background_tall_thumbnail_width, AspectRatio.R_9_16),
    TOP_TEN(R.dimen.top_ten_thumbnail_width, AspectRatio.R_2_3),

    EPHEMERAL_WIDE(R.dimen.ephemeral_wide_thumbnail_width, AspectRatio.R_16_9),
    CONTINUE_TO_WATCH(R.dimen.watching_thumbnail_width, AspectRatio.R_16_9),

    BACKGROUND_WIDE(R.dimen.background_wide_thumbnail_width, AspectRatio.R_16_9),
    THUMBNAIL_WIDE(R.dimen.highlight_wide_thumbnail_width, AspectRatio.R_16_9),
    ENDLESS(R.dimen.endless_thumbnail_width, AspectRatio.R_16_9),

    /**
     * The only kind paired with a 1:1 ratio, using a size resource rather than a width.
     */
    CIRCLE(R.dimen.circle_size, AspectRatio.R_1_1),
}
