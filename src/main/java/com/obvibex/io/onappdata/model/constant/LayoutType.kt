/*
 * Lists layout kinds, and routes their JSON form through LayoutTypeSerializer. That serializer
 * reads names without regard to case and maps names it does not recognise to UNKNOWN.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = LayoutTypeSerializer::class)
enum class LayoutType(val layoutType: String) {
    STORY("STORY"),
    SHORT("SHORT"),
    EPHEMERAL_WIDE("EPHEMERAL_WIDE"),
    EPHEMERAL_TALL("EPHEMERAL_TALL"),
    TOP_TEN("TOP_TEN"),
    BACKGROUND_WIDE("BACKGROUND_WIDE"),
    BACKGROUND_TALL("BACKGROUND_TALL"),
    BACKGROUND("BACKGROUND"),
    ENDLESS("ENDLESS"),
    THUMBNAIL_HIGHLIGHT("THUMBNAIL_HIGHLIGHT"),
    THUMBNAIL_WIDE("THUMBNAIL_WIDE"),
    CIRCLE("CIRCLE"),
    EPHEMERAL_TALL_MONOPOLY("EPHEMERAL_TALL_MONOPOLY"),
    CONTINUE_TO_WATCH("CONTINUE_TO_WATCH"),
    EPG_WIDE("EPG_WIDE"),
    BACKGROUND_SPOTLIGHT("BACKGROUND_SPOTLIGHT"),
    MINI_APP("MINI_APP"),
    BACKGROUND_TALL_SPOTLIGHT("BACKGROUND_TALL_SPOTLIGHT"),
    BACKGROUND_WIDE_MINI_APP("BACKGROUND_WIDE_MINI_APP"),
    VERTICAL_TALL_GRID("VERTICAL_TALL_GRID"),
    GRID_NEWSFEED("GRID_NEWSFEED"),
    SHORT_CONTINUE_TO_WATCH("SHORT_CONTINUE_TO_WATCH"),
    /**
     * LayoutTypeSerializer returns this for any text that matches no constant name, so new layout
     * names from input land here rather than failing.
     */
    UNKNOWN("UNKNOWN"),
    ;

    companion object
}
