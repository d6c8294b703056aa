/*
 * Makes list diffing treat two EpisodeItems as the same row when their episode numbers match, and
 * leaves the content comparison to SimpleDiffUtilCallback.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode.page

import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.presentation.reelmedia.components.episode.EpisodeItem

class EpisodeReelSeriesDiffCallback : SimpleDiffUtilCallback<EpisodeItem>() {
    override fun areItemsTheSame(oldItem: EpisodeItem, newItem: EpisodeItem): Boolean =
        oldItem.episode == newItem.episode

    override fun areContentsTheSame(oldItem: EpisodeItem, newItem: EpisodeItem): Boolean {
        return super.areContentsTheSame(oldItem, newItem)
    }
}
