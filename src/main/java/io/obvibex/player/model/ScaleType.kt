/*
 * Maps each scaling option to an integer code and a scale mode; FIT and FIT_VIDEO_RATIO share mode
 * 1.
 */
package io.obvibex.player.model

enum class ScaleType(
    private val value: Int,
    internal val scaleMode: Int
) {
    FIT(0, 1),
    FILL(1, 2),
    FIT_VIDEO_RATIO(2, 1);

    companion object {
        /**
         * Any unmatched code falls back to FIT; for example, fromValue(7) returns FIT.
         */
        internal fun fromValue(value: Int) = ScaleType.values().firstOrNull { it.value == value } ?: FIT
    }
}
