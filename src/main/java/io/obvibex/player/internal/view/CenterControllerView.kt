/*
 * Shows the central rewind, play/pause/replay and forward buttons over a player and keeps their
 * icons and visibility in step with an ExoPlayer's state. bindPlayer moves the listener to the new
 * player so that playing-state changes re-run updateActionState. bindAttributes sets the seek
 * labels, sizes and text appearance, plus the replay and live flags that updateActionState reads.
 * Clicks act on the bound player or on a MediaPlayerView parent, then ask that parent to refresh
 * the controller's visibility.
 */
package io.obvibex.player.internal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import io.obvibex.player.MediaPlayerView
import io.obvibex.player.R
import io.obvibex.player.databinding.LayoutPlayerCenterControllerBinding
import io.obvibex.player.extension.applySize
import io.obvibex.player.model.Attributes

internal class CenterControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), PlayerControllerView {
    private val binding =
        LayoutPlayerCenterControllerBinding.inflate(LayoutInflater.from(context), this)
    private var currentPlayer: ExoPlayer? = null

    /**
     * Refreshes the buttons whenever playback starts or stops; reaching the ended state also stops
     * playing, so the replay icon appears through this path too.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            updateActionState()
        }
    }

    /**
     * These defaults apply until bindAttributes replaces them.
     */
    private var hasReplayButton = true
    private var isLive = false

    init {
        binding.tvForwardValue.setOnClickListener {
            currentPlayer?.seekForward()
            // Passes true to the parent's updateControllerVisibility; when the parent is not a
            // MediaPlayerView, nothing happens.
            updateControllerVisibility()
        }
        binding.tvRewindValue.setOnClickListener {
            currentPlayer?.seekBack()
            updateControllerVisibility()
        }
        // When the parent is not a MediaPlayerView, a tap neither plays nor pauses and only the
        // visibility refresh runs.
        binding.ibPlayPause.setOnClickListener {
            (parent as? MediaPlayerView)?.let { controller ->
                if (controller.isPlaying()) {
                    controller.pause()
                } else {
                    // Passes whether playback has ended, so the parent can tell a replay from a
                    // resume; the bound player is then also started directly.
                    controller.play(currentPlayer?.playbackState == Player.STATE_ENDED)
                    currentPlayer?.play()
                }
            }
            updateControllerVisibility()
        }
    }

    override fun bindPlayer(player: ExoPlayer) {
        // Detaches from the previous player first so it no longer refreshes this view; rebinding
        // the same player removes and re-adds the listener, so it is never added twice.
        currentPlayer?.removeListener(playerListener)
        currentPlayer = player
        player.addListener(playerListener)
        updateActionState()
    }

    override fun bindAttributes(attributes: Attributes) {
        // Both labels show the same increment.
        binding.tvForwardValue.text = attributes.playerOptions.playerSeekIncrement.toString()
        binding.tvRewindValue.text = attributes.playerOptions.playerSeekIncrement.toString()
        val actionButtonSize = attributes.actionButtonSize
        binding.tvRewindValue.applySize(actionButtonSize, actionButtonSize)
        binding.tvForwardValue.applySize(actionButtonSize, actionButtonSize)
        binding.ibPlayPause.applySize(actionButtonSize, actionButtonSize)
        hasReplayButton = attributes.hasReplayButton
        isLive = attributes.isLive
        // Runs after both flags are set, because it reads them.
        updateActionState()
        TextViewCompat.setTextAppearance(binding.tvRewindValue, attributes.actionTextAppearance)
        TextViewCompat.setTextAppearance(binding.tvForwardValue, attributes.actionTextAppearance)
    }

    private fun updateControllerVisibility() {
        (parent as? MediaPlayerView)?.updateControllerVisibility(true)
    }

    private fun updateActionState() {
        // With no bound player, playbackState is null, so isEnded is false and the play icon is
        // shown.
        val isEnded = currentPlayer?.playbackState == Player.STATE_ENDED

        val iconRes = when {
            isEnded -> R.drawable.ic_player_replay
            currentPlayer?.isPlaying == true -> R.drawable.ic_player_pause
            else -> R.drawable.ic_player_play
        }
        binding.ibPlayPause.setImageResource(iconRes)

        // Live always hides the button. Otherwise an ended stream keeps it only with
        // hasReplayButton or full screen: ended, no replay button and not full screen gives GONE.
        binding.ibPlayPause.visibility = if (!isLive && (!isEnded || hasReplayButton || (parent as? MediaPlayerView)?.isFullScreen == true)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Rewind and forward share one rule, written two ways: hidden while live or ended.
        binding.tvRewindValue.visibility = if (!isLive && !isEnded) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvForwardValue.visibility = if (isLive || isEnded) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
