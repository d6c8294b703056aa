/*
 * Shows one spotlight item as a poster over a trailer player, and drives playback from the row's
 * selection. bind prepares the trailer without playing it. onViewHolderSelectedChanged records the
 * selection time and posts two timed checks on the player view. The player-state listener and
 * those checks share isVideoReady and selectedAt to decide when to fade the poster, start playback
 * or ask the callback to move on.
 */
package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.spotlight_adapter

import android.view.ViewGroup

import androidx.core.view.isVisible

import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemTallSpotlightBinding
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.fadeOut
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.SpotlightItem
import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.model.OnDetachAction
import io.obvibex.player.model.PlayerState

class SpotlightViewHolder(parent: ViewGroup, val callback: OnSpotlightCallback) :
    BaseViewHolder(parent, R.layout.item_tall_spotlight),
    BindDataViewHolder<SpotlightItem> {

    var isVideoReady = false
    /**
     * Selection time in milliseconds; -1 means not selected, and every check tests it with > 0 or
     * < 0.
     */
    var selectedAt: Long = -1L
    private var trailerUrl = ""

    /**
     * Built lazily on first use, so the detach action and state listener are attached once per
     * holder and stay in place when it is rebound to other items.
     */
    private val binding: ItemTallSpotlightBinding by lazy {
        ItemTallSpotlightBinding.bind(itemView).apply {
            mediaPlayer.onDetachAction = OnDetachAction.PAUSE

            mediaPlayer.addMediaPlayerListener(object : OnMediaPlayerListener {
                override fun onStateChanged(state: PlayerState) {
                    super.onStateChanged(state)

                    when (state) {
                        PlayerState.READY -> {
                            // Covers a trailer that becomes ready after the 2s check has run. If
                            // the row is selected at 0 ms and ready at 3100 ms,
                            // delayPlayingTrailer found it not ready, so the poster is faded and
                            // playback started here.
                            if (!isVideoReady && selectedAt > 0L && System.currentTimeMillis() - selectedAt > 2000L) {
                                imgPoster.fadeOut()
                                mediaPlayer.play()
                            }
                            // Set on every READY, which stops delayToSwitchNext from skipping this
                            // item.
                            isVideoReady = true
                        }
                        PlayerState.END -> {
                            // Only a selected row advances the spotlight when its trailer ends.
                            if (selectedAt > 0L) {
                                imgPoster.isVisible = true
                                callback.moveToNextItem()
                            }
                        }
                        PlayerState.ERROR -> {
                            imgPoster.isVisible = true
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Clears selection state left by a previous item. A missing trailer gives an empty URL, which
     * is still passed to the player.
     */
    override fun bind(data: SpotlightItem, oldData: SpotlightItem?) {
        isVideoReady = false
        selectedAt = -1L

        binding.apply {
            imgPoster.displayAdaptiveImage(
                data.poster,
                placeholderRes = R.drawable.image_placeholder_large
            )

            clickArea.setThrottleClickListener {
                callback.onItemClick(data)
            }
            trailerUrl = data.trailer?.videoUrl ?: ""

            mediaPlayer.prepareAndPlay(trailerUrl, null, false)
        }
    }

    fun pause() {
        binding.mediaPlayer.stop()
        binding.mediaPlayer.removeCallbacks(delayPlayingTrailer)
        binding.mediaPlayer.removeCallbacks(delayToSwitchNext)
        // A paused holder is unselected, so the next selection starts its trailer and timers again.
        selectedAt = -1L
        isVideoReady = false
    }

    fun onViewHolderSelectedChanged(selected: Boolean) {
        // Selecting a row that is already selected keeps its running timers instead of restarting
        // them.
        if (selected && selectedAt > 0L) return
        binding.mediaPlayer.removeCallbacks(delayPlayingTrailer)
        binding.mediaPlayer.removeCallbacks(delayToSwitchNext)

        binding.imgPoster.isVisible = true
        if (!selected) {
            binding.mediaPlayer.stop()
            selectedAt = -1L
            isVideoReady = false
        } else {
            if (selectedAt < 0L) {
                selectedAt = System.currentTimeMillis()

                // Prepares again only when the preparation from bind is neither finished nor in
                // progress, for example after a deselection or pause stopped the player.
                if (binding.mediaPlayer.playerState != PlayerState.READY
                    && binding.mediaPlayer.playerState != PlayerState.PREPARING
                ) {
                    binding.mediaPlayer.prepareAndPlay(
                        trailerUrl,
                        emptyList(),
                        isAutoPlay = false
                    )
                }

                // Reveal the trailer after 2s; skip to the next item after 5s if it never got ready
                binding.mediaPlayer.postDelayed(delayPlayingTrailer, 2000L)
                binding.mediaPlayer.postDelayed(delayToSwitchNext, 5000L)
            }
        }
    }

    private val delayPlayingTrailer by lazy {
        Runnable {
            if (binding.mediaPlayer.playerState == PlayerState.READY) {
                binding.imgPoster.fadeOut()
                binding.mediaPlayer.play()
            }
        }
    }

    private val delayToSwitchNext by lazy {
        Runnable {
            // Runs 5s after selection and skips an item whose trailer never reached READY, such as
            // one that went to ERROR first.
            if (!isVideoReady && selectedAt > 0L) {
                callback.moveToNextItem()
            }
        }
    }
}
