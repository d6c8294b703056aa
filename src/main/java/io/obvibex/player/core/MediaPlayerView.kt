/*
 * Hosts an ExoPlayer video surface together with subtitle, shutter, loading, error, ads-overlay
 * and fingerprint views, and turns player callbacks into events for the registered
 * OnMediaPlayerListener objects. prepareAndPlay records the url set in a LinkPlayData, acquires a
 * player from PlayerManager when none exists, builds a media source (with IMA ads when wanted) and
 * then plays or pauses. On a playback error the player listener first moves to the next backup
 * url, then retries from the main url up to the attribute limit, and only then shows the error
 * view. While attached, the view observes the activity (or process) lifecycle: onResume restarts
 * playback and the position ticker, onPause and onStop pause them, and detaching releases or
 * pauses according to onDetachAction unless in picture-in-picture. The playerState and
 * playerAttributes setters have side effects that drive the error view, loader, controllers,
 * subtitles and track limits, while onMeasure sizes the surface from videoRatio.
 */
package io.obvibex.player.core

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.video.VideoSize
import io.obvibex.player.OnMediaPlayer
import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.OnRetryMediaListener
import io.obvibex.player.core.databinding.LayoutMediaPlayerBinding
import io.obvibex.player.drm.DrmOption
import io.obvibex.player.extension.applyHeight
import io.obvibex.player.extension.applySize
import io.obvibex.player.extension.asActivity
import io.obvibex.player.extension.audioTracks
import io.obvibex.player.extension.disableTrackType
import io.obvibex.player.extension.enableVideoTrackAuto
import io.obvibex.player.extension.currentVideoTrack
import io.obvibex.player.extension.isVisible
import io.obvibex.player.extension.selectAudioTrack
import io.obvibex.player.extension.selectSubtitleTrack
import io.obvibex.player.extension.selectVideoTrack
import io.obvibex.player.extension.subtitleTracks
import io.obvibex.player.extension.videoTracks
import io.obvibex.player.internal.PlayerManager
import io.obvibex.player.internal.PlayerViewManager
import io.obvibex.player.internal.fingerprint.FingerPrintCallback
import io.obvibex.player.internal.fingerprint.FingerPrintingManager
import io.obvibex.player.internal.fingerprint.VisualCode
import io.obvibex.player.internal.view.PlayerControllerView
import io.obvibex.player.internal.view.VideoSettingsView
import io.obvibex.player.model.Attributes
import io.obvibex.player.model.AudioTrack
import io.obvibex.player.model.ControllerType
import io.obvibex.player.model.ErrorCode
import io.obvibex.player.model.MediaPlayerException
import io.obvibex.player.model.OnDetachAction
import io.obvibex.player.model.PlaybackAction
import io.obvibex.player.model.PlaybackSpeed
import io.obvibex.player.model.PlayerState
import io.obvibex.player.model.PlayingParams
import io.obvibex.player.model.ScaleType
import io.obvibex.player.model.SettingType
import io.obvibex.player.model.SubtitleTrack
import io.obvibex.player.model.VideoResolution
import io.obvibex.player.model.VideoTrack
import io.obvibex.player.model.VideoAspectRatio
import io.obvibex.player.widget.AgeClassificationView
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.random.Random

/**
 * Base class for media player view.
 * This class is responsible for initializing the media player then observe state to update UI and binding with player.
 *
 * @property onDetachAction action to do when the view is detached from window
 */
open class MediaPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver {

    /**
     * Events reach these listeners only through dispatchPlayerEvent; addMediaPlayerListener skips
     * duplicates, so each listener is called once per event.
     */
    private val onMediaPlayerListeners: ArrayList<OnMediaPlayerListener> = arrayListOf()

    /**
     * Posted by autoHideController; asking for false always yields hidden controllers, whatever
     * the player state.
     */
    private val hideControllerTask = Runnable {
        updateControllerVisibility(false)
    }

    /**
     * Property initializers run in declaration order, so onMediaPlayerListeners above already
     * exists when inflateLayout adds the age classification view to it; moving this field above
     * that list would hit an uninitialized list.
     */
    protected val binding = inflateLayout()

    /**
     * initSurface adds this at child index 0, so every inflated layout view draws on top of the
     * video.
     */
    protected val videoSurface: View
    /**
     * A single listener instance is reused for every player; registerPlayerListener removes it
     * before adding it, so repeated attach or bind calls never register it twice.
     */
    private val playerListener: Player.Listener

    /**
     * Set either by initPlayer from PlayerManager or by resumePlayer with a handed-in player;
     * release sets it back to null, and the next prepareAndPlay acquires a new one.
     */
    var player: ExoPlayer? = null
        protected set
    private var adsLoader: ImaAdsLoader? = null

    /**
     * Pinches on the mask view zoom the surface; onScaleBegin raises isScaling so the ACTION_UP
     * ending the pinch does not also show the controllers, and onScaleEnd commits the final zoom
     * as the base for the next pinch.
     */
    private val maskGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleSurface(detector.scaleFactor)
            return super.onScale(detector)
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            isScaling = true
            return super.onScaleBegin(detector)
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            scaleSurface(detector.scaleFactor, true)
        }
    })
    /**
     * Counts automatic retries against maxNumberRetry in onPlayerError; it goes back to 0 only
     * when the error state is entered, not on a successful recovery.
     */
    private var retryCount = 0
    /**
     * Width divided by height, used by onMeasure and the surface scaling helpers;
     * onVideoSizeChanged replaces it with the decoded video's real ratio.
     */
    private var videoRatio = VideoAspectRatio.AR_16_9.ratio()
    /**
     * When true, resumePlayer stops and releases a handed-in player instead of adopting it.
     */
    private var isDetachedFromWindow: Boolean = false
    /**
     * Cleared by stopPlayer on onPause or onStop and set again in onResume; play passes it as
     * playWhenReady, so play requests made in the background prepare without starting.
     */
    @Volatile
    private var isInForeground: Boolean = true
    /**
     * Starts with the drm option on each prepareAndPlay, retry and backup switch; stop, release
     * and detach stop it, and prepare itself stops it through stop(), so callers restart it after
     * preparing.
     */
    private val fingerPrintingManager: FingerPrintingManager

    /**
     * Stays empty until initControllerView returns views; the playerAttributes setter rebuilds it.
     */
    protected var controllerViews: List<View> = emptyList()

    /**
     * Subclasses report picture-in-picture here; when true, onPause and onDetachedFromWindow leave
     * playback running.
     */
    protected open val isInPipMode: Boolean = false

    /**
     * Player state.
     */
    var playerState: PlayerState = PlayerState.PREPARING
        /**
         * Listeners hear only real changes, but the error view, loader and controllers are
         * refreshed on every assignment, even of the same value; END forces a request to show the
         * controllers, which autoHideController then leaves up.
         */
        internal set(value) {
            if (field != value) {
                field = value
                dispatchPlayerEvent(PlayerStateNotifier(value))
            }
            binding.playerErrorView.isVisible = value == PlayerState.ERROR
            // PREPARING and IDLE schedule the loader check 100 ms later, and the task re-reads
            // playerState, so a switch to READY within that delay never shows the spinner.
            updateLoadingState(value == PlayerState.PREPARING || value == PlayerState.IDLE)
            if (value == PlayerState.END) updateControllerVisibility(true)
        }

    /**
     * When the new value equals the current one, only the fullscreen view is updated.
     */
    var playerAttributes = Attributes()
        set(value) {
            if (field != value) {
                videoRatio = value.aspectRatio.ratio()

                // Controllers are rebuilt when the type changes, or when none exist yet.
                if (field.controllerType != value.controllerType || controllerViews.isEmpty()) {
                    controllerViews = initControllerView(value.controllerType)
                    updateControllerVisibility(true)
                }

                controllerViews.forEach {
                    (it as? PlayerControllerView)?.bindAttributes(value)
                }
                with(binding.playerSubtitle) {
                    attributes = value.subtitleAttributes
                    layoutParams = (layoutParams as MarginLayoutParams).apply {
                        bottomMargin = value.subtitleAttributes.marginVertical
                        topMargin = value.subtitleAttributes.marginVertical
                        leftMargin = value.subtitleAttributes.marginHorizontal
                        rightMargin = value.subtitleAttributes.marginHorizontal
                    }
                }
                // Live playback always runs at normal speed
                if (value.isLive) setPlaybackSpeed(PlaybackSpeed.X1)

                // The field is stored before applyVideoScalingMode and applyMaxVideoResolution
                // because both read playerAttributes and must see the new options.
                field = value

                applyVideoScalingMode()
                applyMaxVideoResolution()

                with(binding) {
                    ivAppLogo.isVisible = value.isShowAppLogo
                }
            }

            // Runs outside the equality check, so a linked fullscreen view is resynced on every
            // assignment; the WeakReference keeps no strong hold on it.
            fullScreenView.get()?.playerAttributes = value
        }

    /**
     * Create the controller views for the given type.
     *
     * @param viewType controller view type
     * @return created controller views
     */
    protected open fun initControllerView(viewType: ControllerType): List<View> = emptyList()

    /**
     * Playback data for a video url
     *
     * @property url video url
     * @property backupUrls the other url for the video
     * @property params data used to configure playback
     * @property adsPlayAlready true if ads have already started playing
     * @property playingIndex index of the backupUrl which is now playing. -1 is [url]
     */
    private class LinkPlayData(
        val url: String,
        val backupUrls: List<String>? = null,
        val drmOption: DrmOption? = null,
        val params: PlayingParams = PlayingParams(),
        var adsPlayAlready: Boolean = false,
        var playingIndex: Int = -1
    ) {
        /**
         * Url of the video which is playing.
         *
         * @return [url] if [playingIndex] is -1, and return [backupUrls] at [playingIndex] if not
         */
        val playingUrl get() = backupUrls?.getOrNull(playingIndex) ?: url

        // True for the main url or any backup url; for example, when backup "b" is playing,
        // prepareAndPlay("b") still counts as the same media, so the ads flag is kept and a
        // running player is not restarted.
        fun belongToThis(link: String) = url == link || backupUrls?.contains(link) == true

        /**
         * Whether should play ads or not
         *
         * @return true if haven't play ads and have ads to play
         */
        val shouldPlayAds get() = !adsPlayAlready && params.hasAds
    }

    /**
     * Replaced on every prepareAndPlay; while it is null, retry only re-prepares the current item.
     */
    private var linkPlayData: LinkPlayData? = null

    /**
     * True from the start of a pinch until the next ACTION_UP on the mask.
     */
    private var isScaling = false
    /**
     * Zoom committed at the end of the last pinch and used as the base for the next one;
     * scaleSurface keeps it at 1 or more unless the surface already exceeds the view.
     */
    private var videoScaleFactor = 1.0f
    /**
     * STOP releases the player on detach, PAUSE only pauses it, and any other value leaves it
     * running.
     */
    var onDetachAction: OnDetachAction = OnDetachAction.STOP

    /**
     * Fullscreen view which receives the same attributes as this view.
     */
    var fullScreenView = WeakReference<MediaPlayerView>(null)

    /**
     * Gets the first chance at a retry click; when it returns true, the internal retry is skipped.
     */
    var onRetryMediaListener: OnRetryMediaListener? = null

    /**
     * Gets buffered position.
     *
     * @return the buffered position in milliseconds
     */
    fun getBufferedPosition() = player?.bufferedPosition

    /**
     * Gets current position.
     *
     * @return the current position in milliseconds
     */
    fun getCurrentPosition() = player?.currentPosition

    /**
     * Gets duration.
     *
     * @return the duration of the video in milliseconds
     */
    fun getDuration() = player?.duration

    /**
     * Reposts itself every 1000 ms; onResume starts it and stopPlayer removes it, so position
     * events flow only while in the foreground.
     */
    protected val updatePositionRunnable: Runnable = object : Runnable {
        override fun run() {
            dispatchPlayerEvent(PlayPositionNotifier(this@MediaPlayerView))
            postDelayed(this, 1000)
        }
    }

    /**
     * Get the video resolution which player is playing.
     *
     * @return [VideoResolution] or [VideoResolution.VR_480P] if not found
     */
    fun getResolution(): VideoResolution {
        // With no player, the result is 480p.
        return player?.videoSize?.let {
            VideoResolution.fromVideoSize(it.width, it.height)
        } ?: VideoResolution.VR_480P
    }

    /**
     * Delivers only the most recent action; because dispatchPlaybackAction restarts the 100 ms
     * delay, a START followed by a STOP within 100 ms reaches listeners as STOP alone.
     */
    private val dispatchPlaybackActionTask = Runnable {
        pendingAction?.let { action ->
            dispatchPlayerEvent(PlaybackActionNotifier(action))
            pendingAction = null
        }
    }
    private var pendingAction: PlaybackAction? = null

    /**
     * Get media playback error.
     *
     * @return player error
     */
    fun getPlaybackError(): MediaPlayerException? {
        // The error view can hold an error while the state is not ERROR, for example one restored
        // by resumePlayer with another state, so it is returned only in ERROR.
        val error = binding.playerErrorView.error
        return if (this.playerState == PlayerState.ERROR) error
        else null
    }

    /**
     * Get [Map] from [ErrorCode] to custom view type.
     *
     * Pass immutable map in order to prevent modifying unexpected.
     *
     * @return custom error view type map
     */
    fun getCustomErrorViewClasses() = binding.playerErrorView.customErrorViewClasses.toMap()

    /**
     * Get audio tracks snapshot.
     *
     * @return audio tracks
     * @see AudioTrack
     */
    fun getAudioTracks(): List<AudioTrack> {
        // Empty when there is no player.
        val tracks = player?.currentTracks
        val audioTracks = if (player == null || tracks == null) null
        else tracks.audioTracks()
        return audioTracks.orEmpty()
    }

    /**
     * Get subtitle tracks snapshot.
     *
     * @return subtitle track
     * @see SubtitleTrack
     */
    fun getSubTitleTracks(): List<SubtitleTrack> {
        val tracks = player?.currentTracks
        val subtitleTracks = if (player == null || tracks == null) null
        else tracks.subtitleTracks()
        return subtitleTracks.orEmpty()
    }

    /**
     * Get whether playback will automatically start when the loaded or buffered state of media player reached.
     *
     * @return whether playback will automatically start.
     */
    fun isPlayWhenReady() = player?.playWhenReady ?: false

    fun getAgeClassificationView(): AgeClassificationView {
        return binding.viewAgeClassification
    }

    /**
     * The typed array is recycled even if parsing throws, and the parsed attributes go through the
     * setter so controllers and subtitles get configured.
     */
    init {
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.MediaPlayerView, defStyleAttr, defStyleRes)
        try {
            playerAttributes = Attributes.fromAttributes(ta, context)
        } finally {
            ta.recycle()
        }

        // Init surface
        videoSurface = initSurface()

        // Init more views
        with(binding) {
            // A custom indeterminate drawable replaces the default spinner only when one is set.
            if (playerAttributes.playerLoadingIndeterminateDrawable != null)
                pbPreparing.indeterminateDrawable = playerAttributes.playerLoadingIndeterminateDrawable
            // Every touch is consumed; a plain tap shows the controllers, while the ACTION_UP that
            // ends a pinch only clears isScaling.
            viewMask.setOnTouchListener { _, event ->
                maskGestureDetector.onTouchEvent(event)

                if (event.action == MotionEvent.ACTION_UP) {
                    if (!isScaling) updateControllerVisibility(true)
                    else isScaling = false
                }

                true
            }

            with(playerErrorView) {
                setAttributes(playerAttributes.errorViewAttributes)
                // The external listener is asked first; the built-in retry runs only when it is
                // absent or returns false.
                retryCallback = {
                    val isHandled = onRetryMediaListener?.onRetryClicked(binding.playerErrorView.error) == true
                    if (!isHandled) retry()
                }
            }
        }

        // The black default applies only when no background came from XML or the style.
        if (background == null) {
            setDefaultBackground()
        }

        // updateScreenOnState later turns this on only while media is actually playing.
        setKeepScreenOn(false)

        // Init ExoPlayer event listener
        playerListener = object : Player.Listener {
            // Records only IDLE and READY, because BUFFERING and ENDED fall into the empty branch;
            // IDLE → BUFFERING → READY therefore still sees IDLE as the previous state and
            // dispatches START.
            private var currentPlaybackState = Player.STATE_IDLE

            // retryCount resets so a later failure gets the full retry budget; the error is stored
            // before the state change so the ERROR setter shows a populated error view.
            private fun setErrorState(view: MediaPlayerView, e: PlaybackException) {
                view.retryCount = 0
                view.binding.playerErrorView.setPlaybackError(e)
                view.playerState = PlayerState.ERROR
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // A zero height is skipped to avoid dividing by zero; 1280x720 gives 1.778, within
                // 0.01 of 16:9 so the ratio stays, while 720x1280 gives 0.5625 and replaces it;
                // layout is requested either way.
                if (videoSize.height > 0) {
                    val ratio = videoSize.width.toFloat() / videoSize.height
                    if (abs(ratio - videoRatio) > 0.01) {
                        videoRatio = ratio
                    }
                    requestLayout()
                }

                player?.let { player ->
                    player.currentVideoTrack?.let { track ->
                        dispatchPlayerEvent { it.onPlayingVideoTrack(track) }
                    }
                }
            }

            override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
                // The shutter is hidden on the first READY after a prepare.
                if (playbackState == Player.STATE_READY && binding.viewShutter.isVisible) {
                    setShutterVisible(false)
                }

                // Once in ERROR, player state changes cannot overwrite it; only prepareMedia or
                // resumePlayer move the view out of ERROR.
                if (playerState != PlayerState.ERROR) {
                    playerState = when (playbackState) {
                        Player.STATE_IDLE -> {
                            PlayerState.IDLE
                        }

                        Player.STATE_READY -> {
                            PlayerState.READY
                        }

                        Player.STATE_ENDED -> {
                            PlayerState.END
                        }

                        else -> {
                            // BUFFERING maps to PREPARING, which shows the loader.
                            PlayerState.PREPARING
                        }
                    }
                }

                updateScreenOnState(player?.isPlaying ?: false, playbackState)

                // Dispatch play and stop actions
                if (currentPlaybackState != playbackState) {
                    when (playbackState) {
                        Player.STATE_IDLE, Player.STATE_READY -> {
                            // Moving from IDLE to READY means playback began, so START is
                            // dispatched; moving back to IDLE dispatches STOP.
                            if (currentPlaybackState == Player.STATE_IDLE) {
                                dispatchPlaybackAction(PlaybackAction.START)
                            }

                            if (playbackState == Player.STATE_IDLE) {
                                dispatchPlaybackAction(PlaybackAction.STOP)
                            }

                            currentPlaybackState = playbackState
                        }

                        else -> {

                        }
                    }
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // Only user-requested changes while READY become RESUME or PAUSE; changes caused
                // by preparation or audio focus are ignored.
                if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST && playerState == PlayerState.READY) {
                    dispatchPlaybackAction(if (playWhenReady) PlaybackAction.RESUME else PlaybackAction.PAUSE)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // A view that is not meant to be playing (paused or never played) shows the error
                // at once, with no backup or retry attempt.
                if (isPlayingMediaView.not()) {
                    setErrorState(this@MediaPlayerView, error)
                    return
                }
                Log.e("MediaPlayerView", "onPlayerError ${error.message} - ${error.errorCodeName}")
                // Backups come first, and retry resets playingIndex to -1, so every retry walks
                // the backups again; with one backup and maxNumberRetry 1, the sequence is main,
                // backup, main, backup, then error.
                if (playerState != PlayerState.END && playBackupUrls().not()) {
                    if (retryCount < playerAttributes.maxNumberRetry) {
                        retryCount++
                        retry()
                    } else {
                        setErrorState(this@MediaPlayerView, error)
                    }
                }
            }

            // Resumed and paused events are sent only while READY, so buffering stalls do not
            // produce them.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                updateScreenOnState(isPlaying, player?.playbackState ?: Player.STATE_IDLE)

                if (playerState == PlayerState.READY) {
                    if (isPlaying) dispatchPlayerEvent(ResumedNotifier)
                    else dispatchPlayerEvent(PausedNotifier)
                }
            }

            // Each track list is computed once and handed to every listener.
            override fun onTracksChanged(tracks: Tracks) {
                val subtitles = tracks.subtitleTracks()
                dispatchPlayerEvent { it.onSubtitleTracksChanged(subtitles) }
                val audios = tracks.audioTracks()
                dispatchPlayerEvent { it.onAudioTracksChanged(audios) }
                val videos = tracks.videoTracks()
                dispatchPlayerEvent { it.onVideoTracksChanged(videos) }
            }

            override fun onCues(cueGroup: CueGroup) {
                binding.playerSubtitle.setCues(cueGroup.cues)
            }

            // Also reaches subclasses through onInternalPlaybackSpeedChanged after the listeners.
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                val speed = PlaybackSpeed.fromSpeed(playbackParameters.speed)
                dispatchPlayerEvent { it.onPlaybackSpeedChanged(speed) }
                onInternalPlaybackSpeedChanged(speed)
            }
        }

        // Init fingerprint manager
        fingerPrintingManager = FingerPrintingManager(object : FingerPrintCallback {
            override fun onDisplayFingerCode(visualCode: VisualCode?) {
                // post moves the view updates onto the view's UI thread.
                post {
                    // A null or blank code hides the label.
                    if (visualCode != null && visualCode.code.isNotBlank()) {
                        binding.tvFingerPrint.visibility = View.VISIBLE
                        displayFingerPrintCode(visualCode)
                    } else {
                        binding.tvFingerPrint.visibility = View.GONE
                    }
                }
            }

            // Playback is stopped and the block error shown directly, without changing
            // playerState.
            override fun onBlockUser() {
                post {
                    stop()
                    binding.playerErrorView.setBlockError()
                    binding.playerErrorView.isVisible = true
                }
            }
        })
    }

    /**
     * Resume a player to continue its session.
     *
     * @param player the player to continue with
     * @param state the state to restore, [PlayerState.READY] if null.
     * @param error the error of the player, if any.
     */
    open fun resumePlayer(player: ExoPlayer, state: PlayerState? = null, error: MediaPlayerException? = null) {
        // A detached view would never observe or release this player, so it is shut down here.
        if (isDetachedFromWindow) {
            player.stop()
            player.release()
            return
        }

        // Controllers and the surface are bound and the listener registered before the state is
        // set, so the state change is seen by a fully wired view.
        this.player = player
        controllerViews.forEach {
            (it as? PlayerControllerView)?.bindPlayer(player)
        }

        bindVideoSurface(player)
        registerPlayerListener()
        playerState = state ?: PlayerState.READY
        if (error != null) {
            binding.playerErrorView.error = error
        }
        // The shutter covers the surface only while the restored state is PREPARING or IDLE.
        setShutterVisible(playerState == PlayerState.PREPARING || playerState == PlayerState.IDLE)
        updateScreenOnState(player.isPlaying, player.playbackState)
        applyVideoScalingMode()
        bringSurfaceToFront()

        // isResumingPlayer makes the next onResume skip its automatic play once, except for live
        // media.
        isPlayingMediaView = true
        isResumingPlayer = true
    }

    private fun displayFingerPrintCode(visualCode: VisualCode) {
        with(binding.tvFingerPrint) {
            text = visualCode.code

            visualCode.backgroundColor?.let { setBackgroundColor(it) }
            visualCode.textColor?.let { setTextColor(it) }
            visualCode.textSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }

            // The code is placed at a random point in the top-left quarter of the view.
            // Random.nextInt needs a positive bound, so each bound is kept at 1 or more.
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                // For a 1080x600 view, the left margin falls in 0..539 and the top margin in
                // 0..299; before layout both bounds become 1, which gives 0.
                leftMargin = Random.nextInt((this@MediaPlayerView.width / 2).coerceAtLeast(1))
                topMargin = Random.nextInt((this@MediaPlayerView.height / 2).coerceAtLeast(1))
            }

            // Without a positive duration, the code stays visible until the next callback hides
            // it.
            visualCode.displayDuration?.let {
                if (it > 0) {
                    postDelayed({ visibility = View.GONE }, it)
                }
            }
        }
    }

    /**
     * Controllers show only in READY or END; a show request during PREPARING, IDLE or ERROR leaves
     * them hidden.
     */
    protected open fun getControllerViewVisibility(isVisible: Boolean) =
        isVisible && (playerState == PlayerState.READY || playerState == PlayerState.END)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // With wrap_content height, the height comes from the width, so 1080 wide at 16:9 gives
        // 607; the view is measured again with that exact height.
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            if (measuredWidth > 0) {
                var wrapHeight = (measuredWidth / videoRatio).toInt()
                videoSurface.applySize(measuredWidth, wrapHeight)
                binding.viewMask.applyHeight(wrapHeight)
                binding.viewShutter.applyHeight(wrapHeight)
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(wrapHeight, MeasureSpec.EXACTLY))
            }
        } else if (measuredWidth > 0 && measuredHeight > 0) {
            // With fixed dimensions, the surface is sized or transformed according to the scale
            // type.
            when (playerAttributes.playerOptions.scaleType) {
                ScaleType.FILL -> {
                    // The surface takes the whole view; only a TextureView also gets the crop
                    // transform from scaleSurfaceToFill.
                    videoSurface.applySize(measuredWidth, measuredHeight)
                    scaleSurfaceToFill(measuredWidth, measuredHeight)
                }

                ScaleType.FIT_VIDEO_RATIO -> {
                    scaleSurfaceToFitByVideoRatio(measuredWidth, measuredHeight)
                }

                else -> {
                    scaleSurfaceToFit(measuredWidth, measuredHeight)
                }
            }
        }
    }

    /**
     * The listener is re-registered in case a player survived an earlier detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetachedFromWindow = false
        registerPlayerListener()
        bindingLifeCycle().addObserver(this)
        PlayerViewManager.registerView(this)
    }

    /**
     * The flag is set first so a resumePlayer call arriving after detach releases its player.
     */
    override fun onDetachedFromWindow() {
        isDetachedFromWindow = true

        // If in PiP, keep playing! Otherwise stop/pause or not depending on onDetachAction
        if (!isInPipMode) {
            when (onDetachAction) {
                OnDetachAction.STOP -> release()
                OnDetachAction.PAUSE -> player?.pause()
                else -> {

                }
            }
        }

        // Cleanup runs after the detach action; after STOP the player is already null, so the
        // listener removal is a no-op.
        bindingLifeCycle().removeObserver(this)
        PlayerViewManager.unregisterView(this)
        fingerPrintingManager.stop()
        player?.removeListener(playerListener)
        adsLoader?.release()
        super.onDetachedFromWindow()
    }

    /**
     * Foreground is restored before play, because play uses it as playWhenReady.
     */
    override fun onResume(owner: LifecycleOwner) {
        isInForeground = true

        // If is playing, resume
        if (isPlayingMediaView && (!isResumingPlayer || playerAttributes.isLive) && player?.isPlaying != true && playerState != PlayerState.END) {
            // Resumes only a view meant to be playing that is not already playing or ended, and
            // skips the first resume after resumePlayer unless live; live media restarts from its
            // default position.
            play(playerAttributes.isLive)
        }

        // The skip applies to one onResume only.
        isResumingPlayer = false

        // Start to update position
        post(updatePositionRunnable)
    }

    override fun onPause(owner: LifecycleOwner) {
        if (isInPipMode) return

        // stopPlayer pauses without clearing isPlayingMediaView, so onResume can resume later.
        stopPlayer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Unlike onPause, there is no picture-in-picture check here.
        stopPlayer()
    }

    /**
     * Add [OnMediaPlayerListener] to receive media player's event.
     *
     * @param listener the listener
     */
    fun addMediaPlayerListener(listener: OnMediaPlayerListener) {
        // contains relies on the listener's equals, so an equal listener is not added twice.
        if (onMediaPlayerListeners.contains(listener).not()) {
            onMediaPlayerListeners.add(listener)
        }
    }

    /**
     * Remove [OnMediaPlayerListener] from event dispatching list.
     *
     * @param listener
     */
    fun removeMediaPlayerListener(listener: OnMediaPlayerListener) {
        onMediaPlayerListeners.remove(listener)
    }

    /**
     * Prepare and start playing media.
     *
     * @param url media url
     * @param backupUrls backup urls if main [url] error
     * @param isAutoPlay whether playing media when preparation done
     * @param drmOption drm option
     * @param attributes media player view attributes
     * @param params Collect all the data need to play the video
     * @see prepareAndPlayFullscreen
     */
    fun prepareAndPlay(url: String, backupUrls: List<String>?, isAutoPlay: Boolean = false, drmOption: DrmOption? = null,
        attributes: Attributes? = null, params: PlayingParams = PlayingParams()
    ) {
        // True when there is no previous data or the url is neither the previous main url nor one
        // of its backups.
        val isDifferentUrl = linkPlayData?.belongToThis(url) != true
        // The ads flag carries over only for the same media, so re-preparing it does not replay
        // ads.
        val adsPlayAlready = !isDifferentUrl && linkPlayData?.adsPlayAlready == true
        linkPlayData = LinkPlayData(url, backupUrls, drmOption, params, adsPlayAlready)

        // linkPlayData is already updated when a subclass diverts playback to fullscreen.
        if (prepareAndPlayFullscreen(url, backupUrls, isAutoPlay, drmOption, attributes)) return

        if (attributes != null) playerAttributes = attributes

        // Attributes are still applied, but the same media already playing is not restarted.
        if (player?.isPlaying == true && !isDifferentUrl) return

        setShutterVisible(true)

        // Acquires a player only when none exists.
        initPlayer()

        prepare(url, drmOption)

        if (isAutoPlay) {
            play()
            updateControllerVisibility(true)
        } else {
            // pause clears isPlayingMediaView, so errors before the user plays go straight to the
            // error view.
            pause()
        }

        // Volume is set after every prepare, so mute follows the current attributes.
        player?.volume = if (playerAttributes.playerOptions.isMute) 0f else 1f

        fingerPrintingManager.start(drmOption)
    }

    /**
     * Please override this function to start fullscreen player when prepare and start playing media.
     *
     * @param url
     * @param backupUrls
     * @param isAutoPlay
     * @param drmOption
     * @param attributes
     * @return true if the media is played by a fullscreen player
     */
    protected open fun prepareAndPlayFullscreen(url: String, backupUrls: List<String>?, isAutoPlay: Boolean = false,
        drmOption: DrmOption? = null, attributes: Attributes? = null
    ) = false

    /**
     * A SurfaceView gets media-overlay z-order and an opaque format; addViewInLayout adds the
     * child without requesting a layout pass during construction.
     */
    private fun initSurface(): View {
        val v: View = if (playerAttributes.useTextureSurface)
            TextureView(context)
        else SurfaceView(context).apply {
            setZOrderMediaOverlay(true)
            holder.setFormat(PixelFormat.OPAQUE)
        }

        addViewInLayout(v, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return v
    }

    private fun inflateLayout(): LayoutMediaPlayerBinding {
        // Inflates directly into this view, so the layout's views become children after the
        // surface.
        return LayoutMediaPlayerBinding.inflate(LayoutInflater.from(context), this)
            .also { binding ->
                addMediaPlayerListener(binding.viewAgeClassification)
            }
    }

    private fun setDefaultBackground() {
        setBackgroundColor(Color.BLACK)
    }

    private fun initPlayer() {
        // The ads loader and the player are created together, only when no player exists.
        if (player == null) {
            adsLoader = ImaAdsLoader.Builder(context).setAdEventListener { adEvent ->
                val type = adEvent.type
                Log.i("MediaPlayerView", "ads event $type")
                when (type) {
                    // LOADED shows the ads overlay and ALL_ADS_COMPLETED hides it; STARTED and
                    // AD_PROGRESS mark the ads as played so re-preparing the same media skips
                    // them.
                    AdEvent.AdEventType.LOADED -> {
                        with(binding.playerAdsOverlay) {
                            visibility = View.VISIBLE
                        }
                    }

                    AdEvent.AdEventType.AD_PROGRESS, AdEvent.AdEventType.STARTED -> {
                        linkPlayData?.adsPlayAlready = true
                    }

                    AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                        with(binding.playerAdsOverlay) {
                            visibility = View.GONE
                        }
                    }
                    else -> {}
                }
            }.setAdErrorListener { adError ->
                Log.e("MediaPlayerView", "Ads Error ${adError.error.errorType} - ${adError.error.errorCode}")
            }.build()
            // The new player is bound to the controllers and the surface before being assigned,
            // and the listener is registered after assignment because registerPlayerListener reads
            // the field.
            val newPlayer = PlayerManager.acquirePlayer(context, playerAttributes.playerOptions)
            controllerViews.forEach {
                (it as? PlayerControllerView)?.bindPlayer(newPlayer)
            }
            bindVideoSurface(newPlayer)
            player = newPlayer
            registerPlayerListener()
            applyVideoScalingMode()
            applyMaxVideoResolution()
        }
    }

    /**
     * Show or hide the controller views.
     *
     * @param isVisible requested visibility
     */
    open fun updateControllerVisibility(isVisible: Boolean) {
        // The request goes through getControllerViewVisibility, so listeners get the effective
        // visibility rather than the requested one.
        val controllerEnable = getControllerViewVisibility(isVisible)
        controllerViews.forEach {
            it.isVisible = controllerEnable
        }

        dispatchPlayerEvent(ControllerVisibilityNotifier(controllerEnable))

        autoHideController(controllerEnable)
    }

    /**
     * Any pending hide is cancelled first; a new one is scheduled only for visible, existing
     * controllers outside END, so with controllerDisplaySecond 5 they hide after 5000 ms.
     */
    protected fun autoHideController(controllerVisible: Boolean) {
        removeCallbacks(hideControllerTask)
        if (controllerVisible && controllerViews.isNotEmpty()) {
            if (playerState != PlayerState.END) {
                postDelayed(hideControllerTask, playerAttributes.controllerDisplaySecond * 1000L)
            }
        }
    }

    protected open fun onInternalPlaybackSpeedChanged(speed: PlaybackSpeed) {}

    /**
     * Play the media.
     *
     * @param fromStart start playing from start time
     */
    fun play(fromStart: Boolean = false) {
        // Seeks to the player's default position before starting.
        if (fromStart) {
            player?.seekToDefaultPosition()
        }
        player?.setPlayWhenReady(isInForeground)
        PlayerViewManager.onPlayCalled(this)
        // Marks the view as meant to be playing, which onResume and onPlayerError read.
        isPlayingMediaView = true
    }

    /**
     * Pause playing media.
     */
    fun pause() {
        // Unlike lifecycle pauses, this clears the intent to play, so onResume will not resume.
        pauseInternal()
        isPlayingMediaView = false
    }

    /**
     * Seek playback to [positionMs]
     *
     * @param positionMs
     */
    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    /**
     * Should return true if playback has been prepared regardless of its running state.
     *
     * @return if prepared.
     */
    fun isPrepared() = player?.let { it.playbackState != Player.STATE_IDLE } ?: false

    /**
     * Return true if the player is playing.
     *
     * @return if media playback is running.
     */
    fun isPlaying() = player?.isPlaying ?: false

    /**
     * Use this method to release the player and its resources.
     */
    fun release() {
        // The ads loader is detached and released before the player, and the field is cleared so
        // initPlayer builds both anew.
        adsLoader?.setPlayer(null)
        adsLoader?.release()
        adsLoader = null
        player?.stop()
        player?.release()
        player = null
        fingerPrintingManager.stop()
    }

    /**
     *  Stop playing media and release the resource associated to it.
     *
     */
    fun stop() {
        // The player is kept for re-preparing; because pause runs, isPlayingMediaView becomes
        // false.
        pause()
        player?.stop()
        setShutterVisible(true)
        fingerPrintingManager.stop()
    }

    fun cancelHideController() {
        removeCallbacks(hideControllerTask)
    }

    private fun prepare(mediaUrl: String, drmOption: DrmOption?) {
        // With no link data, ads are off and no subtitles or language are passed.
        val shouldPlayAds = linkPlayData?.shouldPlayAds ?: false
        val mediaParams = linkPlayData?.params

        // Without ads, the loader is detached and released before the media source is built.
        if (shouldPlayAds) {
            adsLoader?.setPlayer(player)
        } else {
            adsLoader?.setPlayer(null)
            adsLoader?.release()
        }

        // stop() clears isPlayingMediaView and stops fingerprinting, so retry and playBackupUrls
        // call play and restart fingerprinting after this.
        player?.let { p ->
            stop()

            // An empty string when no ads unit is configured; it is passed on only when ads should
            // play.
            val adsUrl = buildAdsTagUrl()

            p.setMediaSource(
                PlayerManager.buildMediaSource(
                    context,
                    mediaUrl,
                    playerAttributes.playerOptions.cacheEnable,
                    drmOption,
                    mediaParams?.subTitles,
                    mediaParams?.userLanguage,
                    adsLoader,
                    binding.playerAdsOverlay,
                    if (shouldPlayAds) adsUrl else null
                )
            )

            prepareMedia()
        }

        (videoSurface as? SurfaceView)?.run {
            // Secure output is turned on only for DRM media.
            setSecure(drmOption != null)
            // The flag is read when the surface is made, so a surface already shown is made again.
            if (drmOption != null && isAttachedToWindow && isVisible) { isVisible = false; isVisible = true }
        }
    }

    /**
     * Always restarts from the main url with the index at -1, which lets later errors walk the
     * backups again.
     */
    private fun retry() {
        if (linkPlayData != null) {
            linkPlayData?.playingIndex = -1
            prepare(linkPlayData!!.url, linkPlayData!!.drmOption)
            fingerPrintingManager.start(linkPlayData!!.drmOption)
            play()
        } else {
            prepareMedia()
        }
    }

    /**
     * Advances to the next backup, index -1 → 0 → 1, and returns false once the list is exhausted,
     * which lets onPlayerError fall back to retrying.
     */
    private fun playBackupUrls(): Boolean {
        if (linkPlayData == null) return false
        val newPlayingIndex = linkPlayData!!.playingIndex + 1
        val backupUrls = linkPlayData!!.backupUrls
        val newPlayingUrl = backupUrls?.getOrNull(newPlayingIndex) ?: return false
        // The position is read before prepare replaces the media source, then restored so the
        // backup continues where playback failed; a position of 0 or less is not restored.
        val currentPosition = getCurrentPosition()
        linkPlayData?.playingIndex = newPlayingIndex

        Log.i("MediaPlayerView", "playBackupUrls at $newPlayingIndex")
        prepare(newPlayingUrl, linkPlayData?.drmOption)
        fingerPrintingManager.start(linkPlayData?.drmOption)
        if (currentPosition != null && currentPosition > 0) {
            seekTo(currentPosition)
        }
        play()
        return true
    }

    private fun buildAdsTagUrl(): String {
        val mediaParams = linkPlayData?.params
        val adsUnit = OnMediaPlayer.config.adsUnit.takeIf { it.isNotEmpty() }

        return adsUnit?.let {
            // For unit U, contentId c1 and videoId v9, the result is "U&cmsid=c1&vid=v9"; missing
            // ids become empty values.
            StringBuffer(it).append("&cmsid=")
                .append(mediaParams?.contentId ?: "")
                .append("&vid=")
                .append(mediaParams?.videoId ?: "").toString()
        } ?: ""
    }

    private fun scaleSurface(scaleFactor: Float, isEnded: Boolean = false) {
        // Pinch sensitivity is halved: base 1.0 with factor 1.4 gives 1.2.
        val scale = videoScaleFactor * ((scaleFactor - 1) / 2 + 1)
        // The maximum is the larger view/surface ratio; a 1080x607 surface in a 1080x1920 view
        // allows up to about 3.16.
        val maxScale = max(width.toFloat() / videoSurface.width, height.toFloat() / videoSurface.height)
        val nextScale = max(1f, scale).coerceAtMost(maxScale)
        videoSurface.scaleX = nextScale
        videoSurface.scaleY = nextScale
        if (isEnded) videoScaleFactor = nextScale
    }

    /**
     * Keeps the screen awake only when the attribute allows it and media is playing while
     * buffering or ready.
     */
    private fun updateScreenOnState(isPlaying: Boolean, playbackState: Int) {
        keepScreenOn = playerAttributes.preventScreenSleep && isPlaying &&
                (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY)
    }

    private fun setShutterVisible(isVisible: Boolean) {
        // The shutter never shows when enableShutter is off.
        binding.viewShutter.isVisible = playerAttributes.enableShutter && isVisible
    }

    /**
     * Synchronized on the view, so dispatches from different threads do not interleave.
     */
    @Synchronized
    protected fun dispatchPlayerEvent(action: (OnMediaPlayerListener) -> Unit) {
        onMediaPlayerListeners.forEach { action.invoke(it) }
    }

    private fun scaleSurfaceToFill(viewWidth: Int, viewHeight: Int) {
        if (videoSurface is TextureView) {
            val matrix = Matrix()
            // 1080x1920 at 16:9 gives ratioX 607.5, below 1920, so X is scaled by 1920·1.778/1080
            // ≈ 3.16 about the horizontal center, cropping the sides; 1920x800 gives 1080 > 800,
            // so Y is scaled by 1.35 instead.
            val ratioX = viewWidth / videoRatio
            if (ratioX > viewHeight) {
                matrix.setScale(1f, ratioX / viewHeight, 0f, viewHeight / 2f)
            } else {
                val ratio = viewHeight * videoRatio / viewWidth
                matrix.setScale(ratio, 1f, viewWidth / 2f, 0f)
            }
            videoSurface.setTransform(matrix)
        }
    }

    private fun scaleSurfaceToFit(viewWidth: Int, viewHeight: Int) {
        // Letterboxes inside the view: 1080x1920 at 16:9 gives a 1080x607 surface, while 2400x1080
        // gives 1920x1080.
        val ratioX = viewWidth / videoRatio
        if (ratioX < viewHeight) {
            videoSurface.applySize(viewWidth, ratioX.toInt())
        } else {
            videoSurface.applySize((viewHeight * videoRatio).toInt(), viewHeight)
        }
    }

    private fun scaleSurfaceToFitByVideoRatio(viewWidth: Int, viewHeight: Int) {
        // Landscape video fills the width and portrait fills the height, whatever the view's
        // shape; 9:16 in 1080x1920 gives 1080x1920.
        if (videoRatio > 1) {
            videoSurface.applySize(viewWidth, (viewWidth / videoRatio).toInt())
        } else {
            videoSurface.applySize((viewHeight * videoRatio).toInt(), viewHeight)
        }
    }

    private fun registerPlayerListener() {
        player?.apply {
            // Removing first makes repeated registration leave exactly one copy.
            removeListener(playerListener)
            addListener(playerListener)
        }
    }

    private fun applyVideoScalingMode() {
        player?.videoScalingMode = playerAttributes.playerOptions.scaleType.scaleMode
    }

    /**
     * Return the lifecycle of the hosting activity, or the process lifecycle if there is none.
     *
     */
    protected fun bindingLifeCycle(): Lifecycle {
        // Looked up anew on each attach and detach, so add and remove reach the same owner only
        // while the context does not change.
        return (context.asActivity() as? ComponentActivity)?.lifecycle ?: ProcessLifecycleOwner.get().lifecycle
    }

    /**
     * The intent to play: set by play and resumePlayer, and cleared by pause, including the pause
     * inside stop and prepare.
     */
    private var isPlayingMediaView = false

    /**
     * Set by resumePlayer and cleared after the next onResume.
     */
    private var isResumingPlayer = false

    /**
     * Leaves isPlayingMediaView untouched so lifecycle pauses can be resumed.
     */
    private fun pauseInternal() {
        player?.setPlayWhenReady(false)
        player?.pause()
    }

    private fun prepareMedia() {
        player?.apply {
            // Leaving ERROR here lets the listener map playback states again.
            if (playerState == PlayerState.ERROR) playerState = PlayerState.PREPARING
            prepare()
        }
    }

    private fun bindVideoSurface(player: Player) {
        if (videoSurface is SurfaceView) {
            player.setVideoSurfaceView(videoSurface)
        } else if (videoSurface is TextureView) {
            player.setVideoTextureView(videoSurface)
        }
    }

    private fun dispatchPlaybackAction(action: PlaybackAction) {
        // A new action replaces any pending one, and the 100 ms delay restarts.
        pendingAction = action
        removeCallbacks(dispatchPlaybackActionTask)
        postDelayed(dispatchPlaybackActionTask, 100)
    }

    private fun stopPlayer() {
        // Only a view meant to be playing is paused; the ticker stops either way.
        if (isPlayingMediaView) pauseInternal()
        isInForeground = false
        removeCallbacks(updatePositionRunnable)
    }

    private fun applyMaxVideoResolution() {
        // Caps video track selection at a size derived from the aspect ratio and the maximum
        // resolution's minimum size; without a player nothing changes.
        player?.trackSelectionParameters?.buildUpon()?.let { builder ->
            val newSize =
                playerAttributes.aspectRatio.videoSize(playerAttributes.maxVideoResolution.getMinSize())
            builder.setMaxVideoSize(newSize.width, newSize.height)

            builder.build()?.let {
                player?.trackSelectionParameters = it
            }
        }
    }

    private fun updateLoadingState(withDelay: Boolean) {
        // The task reads playerState when it runs, not when it was posted.
        with(binding) {
            pbPreparing.postDelayed(
                {
                    pbPreparing.isVisible = playerState == PlayerState.PREPARING || playerState == PlayerState.IDLE
                },
                if (withDelay) 100L else 0L
            )
        }
    }

    /**
     * Created on the first showVideoSettingView and reused afterwards.
     */
    private var videoSettingsView: VideoSettingsView? = null

    /**
     * show video settings such as player speed, video quality,...
     *
     * @param settingTypes types of settings
     * @see SettingType
     */
    fun showVideoSettingView(settingTypes: List<SettingType>) {
        if (videoSettingsView == null) {
            // Added at full size (-1 is match_parent) and seeded with the current tracks, video
            // track and speed, because it missed the events sent before it existed.
            videoSettingsView = VideoSettingsView(context).also { settingView ->
                addView(settingView, -1, -1)
                addMediaPlayerListener(settingView)

                player?.currentTracks?.let { tracks ->
                    settingView.onVideoTracksChanged(tracks.videoTracks())
                    settingView.onAudioTracksChanged(tracks.audioTracks())
                    settingView.onSubtitleTracksChanged(tracks.subtitleTracks())
                }
                player?.currentVideoTrack?.let {
                    settingView.onPlayingVideoTrack(it)
                }
                player?.playbackParameters?.let {
                    settingView.onPlaybackSpeedChanged(PlaybackSpeed.fromSpeed(it.speed))
                }
            }
        }
        // Later calls only change which setting types are visible and show the view again.
        videoSettingsView?.updateSettingTypeVisible(settingTypes)
        videoSettingsView?.isVisible = true
    }

    /**
     * Set subtitle track.
     *
     * @param subtitle subtitle track. Null will disable the subtitle.
     * @see SubtitleTrack
     * @return true if change track successfully, false otherwise.
     */
    fun showSubtitle(subtitle: SubtitleTrack?): Boolean {
        // A null track disables text tracks and returns true, even with no player.
        return subtitle?.let {
            return@let if (player != null) player!!.selectSubtitleTrack(subtitle)
            else false
        } ?: run {
            player?.disableTrackType(C.TRACK_TYPE_TEXT)
            return@run true
        }
    }

    /**
     * Select audio track.
     *
     * @param audio audio track to set.
     */
    fun switchAudioTrack(audio: AudioTrack) {
        player?.let { it.selectAudioTrack(audio) }
    }

    /**
     * Select video track.
     *
     * @param track track to select, null for auto bitrate.
     */
    fun switchVideoTrack(track: VideoTrack?) {
        // A null track restores automatic video selection.
        track?.let { t -> player?.let { it.selectVideoTrack(t) } } ?: player?.enableVideoTrackAuto()
    }

    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        // Not limited for live media; only the playerAttributes setter resets live playback to 1x.
        player?.setPlaybackSpeed(speed.speed)
    }

    /**
     * Register error code to custom error view.
     *
     * @param clazz custom error view type, null to unregister the error codes.
     * @param errors error code.
     */
    fun registerCustomErrorView(clazz: Class<out View>?, vararg errors: ErrorCode) {
        // A null class unregisters the given codes.
        if (clazz == null) binding.playerErrorView.unRegisterCustomErrorView(*errors)
        else binding.playerErrorView.registerCustomErrorView(clazz, *errors)
    }

    internal fun bringSurfaceToFront() {
        // Shows the surface and restores the media-overlay z-order that sendSurfaceBack lowers.
        videoSurface.isVisible = true
        (videoSurface as? SurfaceView)?.setZOrderMediaOverlay(true)
    }

    internal fun sendSurfaceBack() {
        videoSurface.isVisible = false
        (videoSurface as? SurfaceView)?.setZOrderMediaOverlay(false)
    }

    companion object {
        const val TAG = "MediaPlayer"
    }
}
