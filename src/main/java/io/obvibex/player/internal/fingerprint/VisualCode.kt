/*
 * Pairs a required code with an optional display duration, text size and colors, all defaulting to
 * null.
 */
package io.obvibex.player.internal.fingerprint

data class VisualCode(
    val code: String,
    val displayDuration: Long? = null,
    val textSize: Int? = null,
    val textColor: Int? = null,
    val backgroundColor: Int? = null,
)
