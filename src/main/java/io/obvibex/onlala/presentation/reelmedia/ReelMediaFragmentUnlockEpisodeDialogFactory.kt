/*
 * Builds the unlock-episode dialog and decides where the user goes when it is dismissed. If
 * nothing has played yet and the fragment's arguments name a series, the series detail screen
 * opens and the activity finishes. Otherwise the fragment scrolls back to the previous episode.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.core.extensions.json
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeDialogFragment
import kotlinx.serialization.decodeFromString

class ReelMediaFragmentUnlockEpisodeDialogFactory(
    private val fragment: ReelMediaFragment
) : () -> UnlockEpisodeDialogFragment {
    override fun invoke(): UnlockEpisodeDialogFragment {
        return UnlockEpisodeDialogFragment().apply {
            onDismiss = {
                val arguments = fragment.arguments

                val extra = try {
                    // Missing arguments or a missing key give null; malformed JSON throws and is
                    // caught below, also giving null, which sends the user down the scroll-back
                    // branch.
                    arguments?.getString("FRAGMENT_EXTRA_DATA")?.let { json.decodeFromString<ReelMediaFragment.Extra>(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                val seriesId = extra?.reelSeriesId

                val activity = activity
                // Nothing played yet: leave for the series detail screen instead
                if (fragment.lastPlayingItem == null && !seriesId.isNullOrEmpty() && activity != null) {
                    ReelSeriesDetailActivity.start(context = activity, reelSeriesId = seriesId)
                    activity.finish()
                } else {
                    fragment.scrollToPreviousEpisode()
                }
            }
        }
    }
}
