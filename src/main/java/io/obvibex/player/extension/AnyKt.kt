/*
 * Turns player failures into the library's own exception and pulls file extensions out of URLs.
 * `toMediaException` uses `findCause` to walk the cause chain, so an HTTP 403 anywhere in it wins
 * over the player's generic error code.
 */
package io.obvibex.player.extension

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.obvibex.player.model.ErrorCode
import io.obvibex.player.model.MediaPlayerException

internal fun PlaybackException.toMediaException(): MediaPlayerException {
    val exception =  findCause(HttpDataSource.InvalidResponseCodeException::class.java)
    if (exception?.responseCode == 403) {
        return MediaPlayerException(ErrorCode.FORBIDDEN)
    }


    // An exact match comes first; otherwise, e.g., errorCode 2004 falls back to 2000, and then to
    // UNSPECIFIED.
    var code = ErrorCode.values().firstOrNull { it.code == errorCode }
    if (code == null) {
        // Fall back to the error group (e.g. 2xxx) when the exact code is unknown
        val parentCode = errorCode - (errorCode % 1000)
        code = ErrorCode.values().firstOrNull { it.code == parentCode } ?: ErrorCode.UNSPECIFIED
    }

    return MediaPlayerException(code)
}

internal fun String.fileExtension(): String {
    val dot = lastIndexOf(".")
    // A dot needs at least one character after it, so "a." or "a" give ""; "clip.mp4?t=1" gives
    // "mp4".
    return if (dot in 0..<(length - 1)) {
        val extension = substring(dot + 1)
        val questionMark = extension.indexOf('?')
        if (questionMark > 0) {
            extension.substring(0, questionMark)
        } else extension
    } else ""
}

private tailrec fun <T : Throwable> Throwable.findCause(
    clazz: Class<T>
): T? = when {
    // Only the exact class matches, not subclasses; the search stops at a null or self-referencing
    // cause.
    javaClass == clazz -> {
        @Suppress("UNCHECKED_CAST")
        this as? T
    }

    cause != null && this != cause -> cause!!.findCause(clazz)
    else -> null
}
