/*
 * Waits 200 ms before showing the fragment's episode dialog, so callers must run it inside a
 * coroutine.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeDialog
import kotlinx.coroutines.delay

suspend fun ReelMediaFragment.showReelSeriesEpisodeDialog() {
    delay(200)
    reelSeriesEpisodeDialog.show(childFragmentManager, ReelSeriesEpisodeDialog.TAG)
}
