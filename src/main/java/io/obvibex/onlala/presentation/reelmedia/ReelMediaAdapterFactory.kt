/*
 * Builds the fragment's ReelMediaAdapter and wires its callbacks back into the fragment, which
 * also serves as item click listener and reel delegate. When the playing reel changes, tracking
 * for the old reel is sent, the view model and durationRecord move to the new reel, and the
 * episode state is posted through dataSharing. Progress updates keep lastPlayingItem current and
 * toggle the position and duration labels.
 */
package io.obvibex.onlala.presentation.reelmedia

import android.view.View
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reel.Reel
import io.obvibex.core.extensions.formatDuration
import io.obvibex.onlala.extensions.onlala.hasEpisode
import io.obvibex.onlala.presentation.home.OnMediaTrigger
import io.obvibex.onlala.utils.TrackingUtils

class ReelMediaAdapterFactory(val fragment: ReelMediaFragment) : () -> ReelMediaAdapter {
    override fun invoke(): ReelMediaAdapter {
        // watch time is only sent for series details outside of search mode
        val sendHistoryLog =
            fragment.sendTimeWatchedUseCase.takeIf { fragment.isReelSeriesDetail() && !fragment.viewModel.isInSearchMode() }
                ?.apply {
                    // The use case is registered with the fragment's lifecycle only when it is
                    // kept; otherwise the adapter receives null and sends no watch time.
                    registerLifeCycle(fragment)
                }

        return ReelMediaAdapter(
            sendTimeWatchedUseCase = sendHistoryLog,
            sourceContext = fragment.getSourceContext(),
            onItemClickListener = fragment,
            onReelItemChanged = object : OnReelItemChanged {
                override fun onItemChanged(
                    newItem: Reel?,
                    oldItem: Reel?,
                    playerPosition: Long
                ) {
                    // This must run before durationRecord.start() below, because tracking for the
                    // outgoing reel receives durationRecord together with that reel's player
                    // position.
                    oldItem?.let { item ->
                        TrackingUtils.trackWatchedContent(
                            item,
                            fragment.durationRecord,
                            playerPosition
                        )
                    }
                    fragment.viewModel.playingReelItem = newItem
                    fragment.durationRecord.start()
                    // A null new reel still clears playingReelItem and restarts the timer, but
                    // posts no episode state.
                    newItem ?: return
                    fragment.dataSharing.postEpisodeState(
                        newItem.episode,
                        newItem.totalEpisode,
                        newItem.hasEpisode
                    )
                }
            },
            onMediaTrigger = object : OnMediaTrigger {
                // update player state here
                override fun onProgressUpdate(item: Item?, position: Long?, duration: Long?) {
                    if (item != null) {
                        fragment.lastPlayingItem = item
                    }
                    fragment.binding.tvPosition.apply {
                        // A null position or duration hides its label instead of showing empty
                        // text; for example, a position of 65000 with a null duration shows only
                        // the position label.
                        visibility = if (position != null) View.VISIBLE else View.GONE
                        text = position?.formatDuration()
                    }

                    fragment.binding.tvDuration.apply {
                        visibility = if (duration == null) View.GONE else View.VISIBLE
                        text = duration?.formatDuration()
                    }
                }
            },
            reelFragmentDelegate = fragment
        )
    }
}
