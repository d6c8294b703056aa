/*
 * Derives playback and timing state for a Program, building time-bounded URLs for recorded items
 * and comparing times against the current clock.
 */
package io.obvibex.onlala.extensions.onlala

import android.net.Uri
import com.obvibex.io.onappdata.model.Program

val Program.playUrl: String?
    get() {
        return if (isLive) {
            this.linkPlay?.videoUrl
        }
        else {
            // Non-live URLs get startTime and stopTime query parameters divided by 1000, so a
            // start of 90000 is sent as 90.
            this.linkPlay?.videoUrl?.let {
                "${Uri.parse(it).buildUpon().appendQueryParameter("startTime", (startTime / 1_000).toString()).appendQueryParameter("stopTime", (endTime / 1_000).toString())}"
            }
        }
    }

val Program.endTime get() = startTime + duration

val Program.isExpired: Boolean
    get() = expiredAt <= System.currentTimeMillis()

/**
 * A program should be removed once expired, or once it has ended if it offers no catch-up.
 */
val Program.shouldDeleteFact: Boolean
    get() = isExpired || (endTime <= System.currentTimeMillis() && !isCatchUp)

val Program.isUpComing: Boolean
    get() = startTime > System.currentTimeMillis()

/**
 * Playable only with a non-empty URL, before expiry, and when live or catch-up.
 */
val Program.canPlay: Boolean get() = linkPlay?.videoUrl?.isNotEmpty() == true && !isExpired && (isLive || isCatchUp)
