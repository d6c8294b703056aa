/*
 * Describes one item to play: optional ids, an ads flag, subtitle sources and a language that
 * defaults to "en".
 */
package io.obvibex.player.model

data class PlayingParams(
    val hasAds: Boolean = false,
    val contentId: String? = null,
    val videoId: String? = null,
    val subTitles: Set<SubtitleParams>? = null,
    val userLanguage: String = "en"
)
