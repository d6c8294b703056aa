/*
 * Exception whose only payload is an ErrorCode, with no message or cause.
 */
package io.obvibex.player.model

class MediaPlayerException(val code: ErrorCode) : Exception()
