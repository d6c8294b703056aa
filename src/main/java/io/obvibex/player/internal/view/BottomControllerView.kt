/*
 * Draws a player's bottom control bar: a seek bar with a time label, plus volume, fullscreen,
 * speed, and audio/subtitle buttons, all driven by a bound ExoPlayer. bindPlayer attaches a speed
 * listener and starts a once-per-second progress refresh. bindAttributes sets the look, switches
 * between live and on-demand modes, and can set up thumbnail scrubbing. During a seek-bar drag, a
 * preview indicator follows the thumb and loads thumbnails on a coroutine; releasing the bar seeks
 * the player. Most button actions go to the parent, but only when it is a MediaPlayerView.
 */
package io.obvibex.player.internal.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import io.obvibex.player.MediaPlayerView
import io.obvibex.player.R
import io.obvibex.player.databinding.LayoutPlayerBottomControllerBinding
import io.obvibex.player.internal.scrubbing.ScrubbingUseCase
import io.obvibex.player.model.Attributes
import io.obvibex.player.model.BottomControllerAttributes
import io.obvibex.player.model.PlaybackSpeed
import io.obvibex.player.model.SettingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class BottomControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), PlayerControllerView {

    companion object {
        private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        private const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }

    /**
     * Set by bindPlayer; stays null until then, so the click, seek and progress paths do nothing
     * before a player is bound.
     */
    private var currentPlayer: ExoPlayer? = null
    private val binding: LayoutPlayerBottomControllerBinding =
        LayoutPlayerBottomControllerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A SupervisorJob keeps the scope alive when one thumbnail load fails; children are cancelled
     * on detach, not the scope, so it can still be used after the view is attached again.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var scrubbingUseCase: ScrubbingUseCase? = null
    /**
     * Position of the most recent thumbnail request, used to drop bitmaps that arrive after a
     * newer request was made.
     */
    private var scrubbingThumbPosition = -1L

    internal var isFullScreen = false
        set(value) {
            // The icon is swapped only on a real change, so setting the same value twice does
            // nothing.
            if (field != value) {
                field = value
                binding.ibFullScreen.setImageResource(
                    if (field) R.drawable.ic_player_exit_fullscreen
                    else R.drawable.ic_player_fullscreen
                )
            }
        }

    /**
     * True for a live stream: the seek bar is then shown full and its touches are consumed.
     */
    private var isLive: Boolean = false
    /**
     * Mute state the view wants; it is applied again whenever the system music volume changes.
     */
    private var isMute: Boolean = false
    /**
     * Stays 0 until the view has a width; while it is 0, the indicator has no right-hand clamp.
     */
    private var maxScrubbingTranslationX = 0f

    private val audioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Lazy, so registration and unregistration use the same receiver instance.
     */
    private val volumeChangedReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == VOLUME_CHANGED_ACTION) {
                    // Only music-stream changes count; the stored mute state is applied again so
                    // the player's volume follows isMute and not the system level.
                    if (intent.extras?.getInt(EXTRA_VOLUME_STREAM_TYPE) == AudioManager.STREAM_MUSIC) {
                        updateVolumeStatus(isMute)
                    }
                }
            }
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            val speed = PlaybackSpeed.fromSpeed(playbackParameters.speed)
            updatePlaybackSpeed(speed)
        }
    }

    private val updateProgressAction = object : Runnable {

        override fun run() {
            updateProgress()

            // Reposts itself, so the refresh runs every second from its first post until the
            // callbacks are removed.
            postDelayed(this, 1000)
        }
    }

    private val mediaPlayerView: MediaPlayerView?
        get() = parent as? MediaPlayerView

    private var attributes: BottomControllerAttributes = BottomControllerAttributes()

    /**
     * True only if the parent reports more than one audio track; with one or none, there is
     * nothing to choose.
     */
    private val shouldShowAudioSetting: Boolean
        get() = (parent as? MediaPlayerView)?.getAudioTracks().orEmpty().size > 1

    private val shouldShowSubtitleSetting: Boolean
        get() = (parent as? MediaPlayerView)?.getSubTitleTracks().orEmpty().size > 1

    private val scrubbingThumbWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.player_scrubbing_thumb_width).toFloat()
    }

    private val minScrubbingTranslationX by lazy {
        resources.getDimensionPixelSize(R.dimen.player_controller_padding).toFloat()
    }

    private val isScrubbingEnabled: Boolean
        get() = scrubbingUseCase != null

    init {
        binding.ibVolume.setOnClickListener {
            currentPlayer?.let {
                // A toggle: a silent player gets isMute = false and is unmuted; any other volume
                // gets isMute = true.
                val isVolumeOn = it.volume == 0f
                isMute = !isVolumeOn
                updateVolumeStatus(isMute = isMute)
                // Asks the parent to show the controller again, which keeps it on screen after the
                // tap.
                updateControllerVisibility()
            }
        }

        binding.ibFullScreen.setOnClickListener {
            (parent as? MediaPlayerView)?.goToFullScreen()
        }

        binding.seekbarProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Called for programmatic progress changes as well; updateScrubbingView does
                // nothing unless the indicator is visible.
                updateScrubbingView(seekBar, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Cancelling the auto-hide keeps the controller on screen for the whole drag.
                updateScrubbingVisible(true)
                (parent as? MediaPlayerView)?.cancelHideController()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                updateScrubbingVisible(false)
                seekBar?.let {
                    // The seek bar's max is the duration in milliseconds, so its progress is a
                    // position the player can seek to directly.
                    currentPlayer?.seekTo(it.progress.toLong())
                    updateControllerVisibility()
                }
            }
        })

        // Returning true consumes the touch, so live streams cannot be dragged; on-demand streams
        // get normal seek-bar handling.
        binding.seekbarProgress.setOnTouchListener { _, _ -> isLive }

        binding.ibVideoSettings.setOnClickListener {
            (parent as? MediaPlayerView)?.showVideoSettingView(listOf(SettingType.VIDEO))
        }

        binding.btnSpeed.setOnClickListener {
            (parent as? MediaPlayerView)?.showVideoSettingView(listOf(SettingType.SPEED))
        }

        binding.btnSoundAndSubTitle.setOnClickListener {
            // The list can end up empty when neither the audio nor the subtitle track count is
            // above one.
            val types = mutableListOf<SettingType>()
            if (shouldShowAudioSetting) {
                types.add(SettingType.AUDIO)
            }

            if (shouldShowSubtitleSetting) {
                types.add(SettingType.SUBTITLE)
            }

            (parent as? MediaPlayerView)?.showVideoSettingView(types)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered while attached and unregistered in onDetachedFromWindow, so the two calls
        // stay paired.
        context.registerReceiver(volumeChangedReceiver, IntentFilter(VOLUME_CHANGED_ACTION))
    }

    override fun onDetachedFromWindow() {
        context.unregisterReceiver(volumeChangedReceiver)
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    override fun bindPlayer(player: ExoPlayer) {
        // Detaches the listener from any previous player, so only the current player updates the
        // speed label.
        currentPlayer?.removeListener(playerListener)
        currentPlayer = player
        // Removing before posting keeps a single refresh loop, even when bindPlayer is called
        // again.
        removeCallbacks(updateProgressAction)
        post(updateProgressAction)
        updateVolumeStatus(isMute = player.volume == 0f)
        currentPlayer?.addListener(playerListener)
        // Shows the player's current speed right away, because the listener reports only later
        // changes.
        currentPlayer?.playbackParameters?.speed?.let { speed ->
            updatePlaybackSpeed(PlaybackSpeed.fromSpeed(speed))
        }
    }

    override fun bindAttributes(attributes: Attributes) {
        binding.seekbarProgress.progressDrawable =
            attributes.progressDrawable ?: ContextCompat.getDrawable(context, R.drawable.player_progress)
        binding.seekbarProgress.thumb.colorFilter =
            PorterDuffColorFilter(attributes.progressThumbColor, PorterDuff.Mode.SRC_ATOP)
        background = attributes.bottomControllerAttributes.background
            ?: ContextCompat.getDrawable(context, R.drawable.bg_player_controller_bottom)
        isLive = attributes.isLive
        isMute = attributes.playerOptions.isMute
        // In live mode the label shows the live title and an icon in place of times; on-demand
        // mode clears the icon and shows positions.
        if (isLive) {
            updateControllerForLive(attributes.bottomControllerAttributes.liveTitle)
            TextViewCompat.setTextAppearance(binding.tvProgress, attributes.bottomControllerAttributes.liveTextAppearance)
        } else {
            binding.tvProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            TextViewCompat.setTextAppearance(binding.tvProgress, attributes.bottomControllerAttributes.durationTextAppearance)
            updateProgress()
        }

        binding.ibFullScreen.isVisible = attributes.bottomControllerAttributes.enableFullScreen
        binding.ibVideoSettings.isVisible = attributes.bottomControllerAttributes.hasPlaybackSettings
        this.attributes = attributes.bottomControllerAttributes

        // Scrubbing is set up only for on-demand media, and only when both the VTT URL and the
        // thumbnail domain are non-empty.
        if (!isLive) {
            if (attributes.bottomControllerAttributes.scrubbingVttUrl.isNotEmpty()
                && attributes.bottomControllerAttributes.scrubbingThumbDomain.isNotEmpty()
            ) {
                initScrubbing(
                    scrubbingVttUrl = attributes.bottomControllerAttributes.scrubbingVttUrl,
                    thumbDomain = attributes.bottomControllerAttributes.scrubbingThumbDomain
                )
            }
        }
        binding.btnSpeed.isVisible = !isLive && attributes.bottomControllerAttributes.useDefaultBottomActions
        // The track counts are read from the parent at bind time; this button's visibility is not
        // recomputed when tracks change later.
        binding.btnSoundAndSubTitle.isVisible = !isLive
                && attributes.bottomControllerAttributes.useDefaultBottomActions
                && (shouldShowAudioSetting || shouldShowSubtitleSetting)
    }

    private fun updatePlaybackSpeed(speed: PlaybackSpeed) {
        binding.btnSpeed.text = context.getString(R.string.player_speed) + " (${speed.displayName})"
    }

    private fun updateProgress() {
        if (isLive) return
        val duration = currentPlayer?.duration ?: return
        // Clamped so the text never shows a position past the duration; the seek bar below uses
        // the unclamped position.
        val currentPosition = currentPlayer?.currentPosition?.coerceAtMost(duration) ?: return
        binding.tvProgress.text = "${formatDuration(durationInMs = currentPosition)} / ${formatDuration(durationInMs = duration)}"

        // Skipped while the user is pressing the bar, so the timer does not move the thumb out
        // from under their finger.
        if (!binding.seekbarProgress.isPressed) {
            binding.seekbarProgress.max = duration.toInt()
            binding.seekbarProgress.progress = (currentPlayer?.currentPosition ?: 0).toInt()
            binding.seekbarProgress.secondaryProgress = (currentPlayer?.bufferedPosition ?: 0).toInt()
        }
    }

    private fun formatDuration(durationInMs: Long): String {
        // Negative input counts as 0. Example: 3,725,000 ms → 3725 s → 1 h, 2 min, 5 s →
        // "01:02:05"; 65,000 ms → "01:05", with no hour part.
        val durationInSeconds = durationInMs.coerceAtLeast(0) / 1000

        val hours = durationInSeconds / 3600
        val minutes = (durationInSeconds % 3600) / 60
        val seconds = durationInSeconds % 60

        return buildString {
            if (hours > 0) {
                append(String.format("%02d:", hours))
            }

            append(String.format("%02d:", minutes))
            append(String.format("%02d", seconds))
        }
    }

    private fun updateVolumeStatus(isMute: Boolean? = null) {
        // A non-null argument wins; with null, the state comes from whether the system music
        // stream is at 0.
        val mute = isMute ?: (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
        // This sets the player's own volume to 0 or full; the system stream volume is not changed.
        currentPlayer?.volume = if (mute) 0f else 1f
        binding.ibVolume.setImageResource(
            if (mute) R.drawable.ic_player_audio_off
            else R.drawable.ic_player_audio_on
        )
    }

    private fun updateControllerVisibility() {
        (parent as? MediaPlayerView)?.updateControllerVisibility(true)
    }

    private fun updateControllerForLive(liveTitle: String?) {
        binding.tvProgress.text = liveTitle
        binding.tvProgress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live, 0, 0, 0)
        binding.seekbarProgress.apply {
            // Progress equals max, so the live bar is drawn full.
            progress = 100
            max = 100
        }
    }

    private fun initScrubbing(scrubbingVttUrl: String, thumbDomain: String) {
        scrubbingUseCase = ScrubbingUseCase(
            vttUrl = scrubbingVttUrl,
            thumbDomain = thumbDomain,
            fileDir = context.filesDir
        )
        // The thumbnail list loads in the background; lookups made before it finishes depend on
        // ScrubbingUseCase.
        scope.launch { scrubbingUseCase?.loadListThumbInfo() }
    }

    private fun updateScrubbingVisible(isVisible: Boolean) {
        // Without a ScrubbingUseCase, a drag changes no layout and the parent is not notified.
        if (isScrubbingEnabled) {
            binding.layoutScrubbingIndicator.visibility =
                if (isVisible) VISIBLE else GONE
            (parent as? MediaPlayerView)?.onScrubbingVisibleChanged(isVisible)
            // The action buttons and top actions are hidden while the preview is shown and
            // restored when it closes.
            binding.layoutBottomActions.children.forEach { it.isVisible = !isVisible }
            binding.layoutTopActions.isVisible = !isVisible
        }
    }

    private fun updateScrubbingView(seekBar: SeekBar, progress: Int) {
        if (binding.layoutScrubbingIndicator.visibility == VISIBLE) {
            // Centers the preview over the thumb. Example: seek bar left 40, thumb right 300,
            // indicator width 160 → 40 + 300 − 80 = 260. That value is then clamped between the
            // left padding and width − indicator width − right padding.
            val thumbRect = seekBar.thumb.bounds

            // Recomputed on each call once the view has a width, so width changes are followed.
            if (width > 0) {
                // Find max value for translation
                val rightPadding =
                    resources.getDimensionPixelSize(R.dimen.player_controller_padding)
                maxScrubbingTranslationX =
                    (width - scrubbingThumbWidth - rightPadding)
            }
            var newTranslationX =
                seekBar.left + thumbRect.right - scrubbingThumbWidth / 2
            newTranslationX = newTranslationX.coerceAtLeast(minScrubbingTranslationX)
            if (maxScrubbingTranslationX > 0) {
                newTranslationX = newTranslationX.coerceAtMost(maxScrubbingTranslationX)
            }
            binding.layoutScrubbingIndicator.translationX = newTranslationX

            updateScrubbingThumb(position = progress.toLong())
        }
    }

    private fun updateScrubbingThumb(position: Long) {
        binding.tvScrubbingTime.text = formatDuration(durationInMs = position)
        scrubbingThumbPosition = position
        // Any number of loads can be in flight; runCatching treats a failed load like a null
        // result, so the image stays as it was.
        scope.launch(Dispatchers.IO) {
            runCatching { scrubbingUseCase?.getThumbAt(position) }.getOrNull()?.let { bitmap ->
                post { if (position == scrubbingThumbPosition) binding.ivScrubbingThumb.setImageBitmap(bitmap) }
            }
        }
    }
}
