/*
 * Lists error categories, each tagged with a fixed integer code.
 */
package io.obvibex.player.model

enum class ErrorCode(val code: Int) {
    UNSPECIFIED(1000),
    TIMEOUT(1003),
    IO(2000),
    PARSING(3000),
    DECODER(4000),
    AUDIO(5000),
    DRM(6000),
    BLOCK(7000),
    FORBIDDEN(403),
}
