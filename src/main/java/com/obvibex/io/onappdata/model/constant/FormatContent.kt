/*
 * Content formats with two lookups that differ. FormatContentSerializer upper-cases the input and
 * falls back to UNKNOWN, whereas valueOfName compares formatContent exactly. So "vod" decodes to
 * VOD from JSON, but valueOfName("vod") returns null.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = FormatContentSerializer::class)
enum class FormatContent(val formatContent: String) {
    STORY("STORY"),
    SHORT("SHORT"),
    PROGRAM("PROGRAM"),
    SERIES("SERIES"),
    NON_SERIES("NON_SERIES"),
    EVENT("EVENT"),
    REEL_SERIES("REEL_SERIES"),
    VOD("VOD"),
    EPISODE("EPISODE"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Exact, case-sensitive match on formatContent; null or no match returns null, not UNKNOWN.
         */
        fun valueOfName(name: String?): FormatContent? {
            return name?.let { valueName ->
                values().find { it.formatContent == valueName }
            }
        }
    }
}
