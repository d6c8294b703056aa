package io.obvibex.player.internal.preload

import com.google.android.exoplayer2.C

/**
 * A segment downloader that fetches only the start of a stream into the cache, so that playback
 * can begin from the cache. PreLoadVideoWork sets the duration from its input data before it calls
 * download.
 */
internal interface PreDownloader {
    /**
     * @param duration seconds from the start of the stream to fetch; segments starting at or after
     * it are left out.
     */
    fun setPreloadDuration(duration: Int)

    companion object {
        /** Matches the 10 seconds PreLoadVideoWork falls back to. */
        const val DEFAULT_PRELOAD_DURATION_SECONDS = 10

        internal fun durationUs(seconds: Int): Long = seconds * C.MICROS_PER_SECOND
    }
}
