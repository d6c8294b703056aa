/*
 * Shows a series' episodes as cells, each with an episode number or trailer label, a lock icon, a
 * fade for unavailable entries and a playing animation on the selected one. The adapter hands each
 * item to its holder. The holder redraws only what changed and passes taps to the adapter's
 * listener.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode.page

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemReelSeriesEpisodeBinding
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.reelmedia.components.episode.EpisodeItem

/**
 * Rows are diffed by EpisodeReelSeriesDiffCallback, so submitting a new list rebinds only the
 * changed or moved cells.
 */
class EpisodeAdapter(
    private val onItemClickListener: OnItemClickListener
) : ListAdapter<EpisodeItem, EpisodeAdapter.EpisodeViewHolder>(EpisodeReelSeriesDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        return EpisodeViewHolder(parent, onItemClickListener)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }

    class EpisodeViewHolder(
        parent: ViewGroup, private val onItemClickListener: OnItemClickListener
    ) : BaseViewHolder(parent, R.layout.item_reel_series_episode),
        BindDataViewHolder<EpisodeItem> {
        private val binding: ItemReelSeriesEpisodeBinding by lazy {
            ItemReelSeriesEpisodeBinding.bind(itemView)
        }

        /**
         * The static parts are redrawn only when there is no previous item or the item differs
         * from it, so unchanged rebinds skip that work.
         */
        override fun bind(data: EpisodeItem, oldData: EpisodeItem?) {
            if (oldData == null || data != oldData) {
                val (style, text) = when {
                    // An episode number of zero or below is shown as the trailer label in a
                    // smaller style, and a positive number is shown as digits.
                    data.episode <= 0 -> {
                        Pair(R.style.Text_TextSM_Medium, getString(R.string.general_trailer))
                    }
                    else -> {
                        Pair(R.style.Text_TextMD_SemiBold, data.episode.toString())
                    }
                }
                binding.tvEpisode.setTextAppearance(style)
                binding.tvEpisode.text = text
                // Unavailable episodes stay visible but are drawn at 20% opacity.
                binding.tvEpisode.alpha = if (data.isAvailable()) 1.0f else 0.2f
                binding.ivLock.isGone = data.unlocked
                binding.baseView.isSelected = data.isSelected()
            }

            // The click listener is attached on every bind, even when nothing else changed,
            // because the lambda captures this call's item and a reused holder would otherwise
            // report the item it showed before.
            binding.baseView.setThrottleClickListener {
                onItemClickListener.onItemClick(data)
            }
            // The animation is started or paused only when the selection state flips or there is
            // no previous item, so rebinding an already playing cell does not restart it.
            if (oldData == null || data.isSelected() != oldData.isSelected()) {
                bindSelectedEpisodeView(data.isSelected())
            }
        }

        private fun bindSelectedEpisodeView(isSelected: Boolean) {
            if (isSelected) {
                binding.playingAnim.playAnimation()
            } else {
                binding.playingAnim.pauseAnimation()
            }
            binding.playingAnim.isVisible = isSelected
            // A selected cell hides its number and shows only the animation in its place.
            binding.tvEpisode.isGone = isSelected
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(data: EpisodeItem)
    }
}
