/*
 * Pairs a language code with the URL of one external subtitle source.
 */
package io.obvibex.player.model

data class SubtitleParams(
    val languageCode: String,
    val url: String,
)
