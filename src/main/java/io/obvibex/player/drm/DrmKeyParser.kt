/*
 * Converts a response string into bytes; the nullable result lets an implementation return no
 * value.
 */
package io.obvibex.player.drm

interface DrmKeyParser {
    fun parse(response: String): ByteArray?
}
