/*
 * Drives one full-screen reel page in a vertical feed: it binds a ReelItem to a video player, a
 * poster fallback, a seek bar, description text with tappable hashtags, and like, bookmark, share,
 * subtitle and episode buttons. bind decides whether the item can play and stores PlayParams. The
 * fragment's calls to play, pause, resume, prepare and stop then use those params to prepare or
 * restart the player. Player callbacks and touches on the ghost slider feed a SeekBarController,
 * which reports back through the SeekBarListener overrides to update the sliders and duration
 * labels and to seek. An AutoHideController and the informationVisible flag together decide
 * whether the overlay controls, and the subtitle margins that avoid them, are shown.
 */
package io.obvibex.onlala.presentation.reelmedia

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.slider.Slider
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.constant.FormatContent
import io.obvibex.core.base.views.DebounceOnClickListener
import io.obvibex.core.base.views.SimpleAnimationListener
import io.obvibex.core.extensions.*
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemReelMediaBinding
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.LoginRequireSource
import io.obvibex.onlala.domain.usecases.ReelSeriesStatisticDataHolder
import io.obvibex.onlala.domain.usecases.SendTimeWatchedUseCase
import io.obvibex.onlala.extensions.*
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.onlala.*
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.home.EventType
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.home.OnMediaTrigger
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.tracking.ContentTracker
import io.obvibex.onlala.tracking.SourceContext
import io.obvibex.onlala.utils.TrackingUtils
import io.obvibex.player.SimpleOnMediaPlayerListener
import io.obvibex.player.model.OnDetachAction
import io.obvibex.player.model.PlaybackAction
import io.obvibex.player.model.PlayerState
import io.obvibex.player.model.PlayingParams
import io.obvibex.player.model.SubtitleParams
import kotlin.math.min
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer
import timber.log.Timber

/**
 * Receives callbacks from its own SeekBarController because it passes itself in as the
 * SeekBarListener. Item clicks and player events go out through onClickListener, progress goes out
 * through onMediaTrigger, and sendTimeWatchedUseCase may be null, in which case watch-time
 * registration does nothing.
 */
class ReelMediaViewHolder(
    parent: ViewGroup,
    private val sendTimeWatchedUseCase: SendTimeWatchedUseCase? = null,
    private val onClickListener: OnItemClickListener,
    private val onMediaTrigger: OnMediaTrigger,
    private val reelFragmentDelegate: ReelFragmentDelegate,
    topBarHeight: Int,
    sourceContext: SourceContext,
) : BaseViewHolder(parent, R.layout.item_reel_media), BindDataViewHolder<ReelItem>, SeekBarListener {

    /**
     * Holds the link, the resume position and the PlayingParams built in bind. It is null when the
     * item has no license, and play then reports the IDLE seek state instead of preparing the
     * player.
     */
    private var currentPlayParams: PlayParams? = null
    /**
     * The order is classification, content warnings, then the displayed age limit. The first two
     * go to the player's age view and the third goes only to the poster's age view.
     */
    private var ageClassification: Triple<String?, String?, String?> = Triple(null, null, null)
    /**
     * Once the item has no episodes, the episode button is set to gone instead of invisible
     * whenever the info overlay toggles.
     */
    private var hasEpisode: Boolean = true
    private val subtitleMarginVertical by lazy { resources.getDimensionPixelSize(R.dimen.subtitle_padding_vertical) }
    private val subtitleMarginHorizontal by lazy { resources.getDimensionPixelSize(R.dimen.subtitle_padding_horizontal) }
    private val contentTracker = ContentTracker(sourceContext)

    private var isLooping: Boolean = false
    /**
     * Set when a new item is bound and cleared on the next play call.
     */
    private var hasPendingTrackStartAction = false
    /**
     * True between a play and a pause that were caused by an item change. While it is false,
     * position updates still move the slider but are not forwarded to onMediaTrigger.
     */
    private var isShowingVH = false
    var currentItem: Item? = null
        private set

    /**
     * Binding is created on first access. The player is configured to pause rather than stop when
     * its view detaches.
     */
    internal val binding: ItemReelMediaBinding by lazy {
        ItemReelMediaBinding.bind(itemView).apply {
            mediaPlayer.onDetachAction = OnDetachAction.PAUSE
        }
    }

    /**
     * Read by the maximize button to flip the overlay. It is written only through
     * setInformationVisible, so it always matches the last applied layout.
     */
    private var informationVisible = true

    private val seekBarController = SeekBarController(this)

    /**
     * The detail-screen flag is computed once, when the holder is built. When the controller
     * fires, it hides the info overlay.
     */
    private val autoHideController = AutoHideController(isDetailScreen()) { setInformationVisible(false) }

    init {
        with(binding) {
            layoutPlayPause.setThrottleClickListener {
                // Taps are ignored until the player is prepared and the bound item has a playable
                // license.
                if (!mediaPlayer.isPrepared() || currentPlayParams == null) return@setThrottleClickListener
                val isPlaying = mediaPlayer.isPlaying()
                // Playing state is captured before toggling. Pausing runs scale_down_in and leaves
                // the icon shown at the end of the animation. Resuming fades the icon out and then
                // hides it.
                val animation = AnimationUtils.loadAnimation(
                    itemView.context,
                    if (isPlaying) R.anim.scale_down_in else R.anim.fade_out_short,
                ).apply {
                    setAnimationListener(
                        object : SimpleAnimationListener() {
                            override fun onAnimationEnd(animation: Animation) {
                                setIvPlayVisible(isPlaying)
                            }
                        },
                    )
                }
                // The icon must be visible, with its alpha reset, before the animation starts.
                // Otherwise a fade from a hidden view would show nothing.
                setIvPlayVisible(true)
                ivPlay.startAnimation(animation)
                // Re-registered on each tap. For NO_LINK_PLAY_ERROR, the first action click
                // replaces the handler with one that only logs.
                errorView.setOnActionButtonClicked { error ->
                    when (error) {
                        AppErrors.NO_LINK_PLAY_ERROR -> {
                            errorView.setOnActionButtonClicked {
                                Timber.d("Report link play issue")
                            }
                        }
                        else -> Unit
                    }
                }
                if (isPlaying) mediaPlayer.pause() else mediaPlayer.play()
            }
            contentTracker.init(mediaPlayer)
            mediaPlayer.addMediaPlayerListener(
                object : SimpleOnMediaPlayerListener() {
                    override fun onStateChanged(state: PlayerState) {
                        // Play/pause tapping is removed while the player is in ERROR. Every state
                        // other than READY resets the seek controller to IDLE.
                        layoutPlayPause.isVisible = state != PlayerState.ERROR
                        if (state == PlayerState.READY) {
                            seekBarController.submitState(
                                SeekBarState.READY,
                                binding.mediaPlayer.getDuration() ?: 1L,
                            )
                        } else {
                            seekBarController.submitState(SeekBarState.IDLE)
                        }
                        if (state == PlayerState.END) {
                            // Looping resets the visible slider and replays through play, whose
                            // default is to start from the beginning. Without looping, the end is
                            // reported as PLAYER_END.
                            if (isLooping) {
                                binding.sliderProgress.value = 0.0f
                                play()
                            } else {
                                onClickListener.onEvent(EventType.PLAYER_END)
                            }
                        }
                    }
                    override fun onPlayPositionChanged(position: Long) {
                        super.onPlayPositionChanged(position)
                        // The reported position is multiplied by 1000 before it reaches the seek
                        // controller.
                        seekBarController.submitPosition(position * 1000)
                    }
                    override fun onPaused() {
                        super.onPaused()
                        onClickListener.onEvent(EventType.PLAYER_PAUSED)
                    }
                    override fun onResumed() {
                        super.onResumed()
                        onClickListener.onEvent(EventType.PLAYER_RESUMED)
                    }
                },
            )
            mediaPlayer.applyMaxResolution(FormatContent.SHORT)
            // Top padding is the status bar height plus a small margin plus the top bar height.
            // This puts both age labels just below the top bar. dip is used for the side padding.
            val htmlObj = resources.statusBarHeight + resources.getDimensionPixelSize(R.dimen.margin_small_x) + topBarHeight
            val dip = resources.getDimensionPixelSize(R.dimen.margin)
            listOf(mediaPlayer.getAgeClassificationView(), posterAgeClassificationView).forEach { classificationView ->
                classificationView.setPadding(dip, htmlObj, dip, 0)
                classificationView.applyTextAppearance(R.style.Text_TextSM_Bold, R.style.Text_TextSM)
            }
            // The ghost slider receives touches. The visible sliderProgress and bufferedProgress
            // only mirror its pressed state. Passing informationVisible at drag start allows the
            // overlay to be restored afterwards.
            sliderProgressGhost.addOnSliderTouchListener(
                object : Slider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: Slider) {
                        binding.sliderProgress.isPressed = true
                        binding.bufferedProgress.isPressed = true
                        seekBarController.onStartDrag(informationVisible)
                    }

                    override fun onStopTrackingTouch(slider: Slider) {
                        binding.sliderProgress.isPressed = false
                        binding.bufferedProgress.isPressed = false
                        seekBarController.onReleaseDragAt(slider.value)
                    }
                },
            )
            // Only user drags reach the controller, but every value change is copied to
            // sliderProgress. The copy is posted, so it runs after the current listener dispatch,
            // and it is skipped when the values already match, which avoids redundant updates.
            sliderProgressGhost.addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    seekBarController.onDraggingPosition(value)
                }
                sliderProgress.post {
                    if (value != sliderProgress.value) {
                        sliderProgress.value = value
                    }
                }
            }
        }
    }

    override fun bind(data: ReelItem, oldData: ReelItem?) {
        // Static content is rebound only for a first bind or a different item. Looping,
        // playability, the player, statistics and listeners are refreshed on every bind.
        if (oldData == null || data.item != oldData.item) {
            bindReelMedia(data)
        }
        isLooping = data.isLoopPlayer
        bindOnCanPlay(data.isUnlocked && data.linkPlay.isValid)
        if (data.license.isNotNullOrBlank()) {
            // Subtitle entries with an empty URL are dropped. For example, {en:"a.vtt", fr:""}
            // yields a single SubtitleParams for en.
            val subtitles = data.subtitles?.mapNotNull { (t, u) ->
                if (u.isNotEmpty()) {
                    SubtitleParams(t, u)
                } else {
                    null
                }
            }?.toSet()
            val params = PlayingParams(subTitles = subtitles, userLanguage = data.subtitleSeries ?: "")
            // timeWatched is kept here so the READY handler in onStateChange can seek to it once.
            currentPlayParams = PlayParams(data.license, data.timeWatched, params)
            bindPlayer(data.license, data.item.getBackupUrls(), params)
        } else {
            currentPlayParams = null
            binding.mediaPlayer.stop()
        }
        bindStatistics(data.statisticsDataHolder, oldData?.statisticsDataHolder)
        setInformationVisible(true)
        // Listener is replaced on each bind. Tapping it cancels auto-hide, so a manual toggle is
        // not undone by the timer.
        binding.btnMaximize.setThrottleClickListener {
            autoHideController.cancel()
            setInformationVisible(!informationVisible)
        }
        setReelActions(data)
    }

    /**
     * Callback from SeekBarController. IDLE hides the slider and sends a parameterless progress
     * update. Any other state forces the playable layout on, even if bind had shown the poster.
     */
    override fun onStateChange(state: SeekBarState) {
        binding.sliderProgress.isGone = state == SeekBarState.IDLE

        if (state == SeekBarState.IDLE) {
            onMediaTrigger.onProgressUpdate()
        }

        if (state != SeekBarState.IDLE) {
            bindOnCanPlay(canPlay = true)
        }

        // Duration labels appear only while dragging, and dragging also hides the overlay so the
        // seek position is unobstructed.
        binding.durationLayout.isVisible = state == SeekBarState.DRAGGING
        if (state == SeekBarState.DRAGGING) {
            setInformationVisible(false)
        }
        if (state == SeekBarState.READY) {
            // On READY, the stored resume position is applied once and then cleared. A later
            // READY, such as after a replay, therefore does not jump back to it. The call is
            // posted so it runs after the current state dispatch.
            binding.mediaPlayer.post {
                currentPlayParams?.timeWatched?.let {
                    binding.mediaPlayer.seekTo(it)
                }
                currentPlayParams = currentPlayParams?.copy(timeWatched = null)
            }
        }
    }

    override fun onShowInfo() {
        setInformationVisible(true)
    }

    override fun onReleaseAt(position: Long) {
        binding.mediaPlayer.seekTo(position)
    }

    /**
     * Dragging updates only the time labels, for example "01:30" and " / 03:00". Playback updates
     * set the slider to a position/duration fraction capped at 1, so 30000/60000 gives 0.5. The
     * buffered bar is set the same way.
     */
    override fun onPositionChange(position: Long, duration: Long, isDragging: Boolean) {
        if (isDragging) {
            binding.tvDuration.text = position.formatDuration()
            binding.tvTotalDuration.text = " / ${duration.formatDuration()}"
        } else {
            binding.sliderProgress.value = min(1.0f, position.toFloat() / duration)
            binding.bufferedProgress.value = min(1.0f, (binding.mediaPlayer.getBufferedPosition() ?: 0L).toFloat() / duration)
            if (isShowingVH) {
                onMediaTrigger.onProgressUpdate(currentItem, position, duration)
            }
        }
    }

    fun getPlayerPosition() = binding.mediaPlayer.getCurrentPosition()

    /**
     * Does nothing when no item is bound or no use case was supplied.
     */
    fun registerTimeWatchUseCase() {
        currentItem?.let { item ->
            sendTimeWatchedUseCase?.registerAndStartJob(item, binding.mediaPlayer)
        }
    }

    /**
     * dueToItemChange marks this holder as the one on screen and refreshes the age label. A player
     * that is not prepared, or an open episode dialog, forces a fresh prepare, and while the
     * dialog is open the prepare does not autoplay. Otherwise the prepared player plays, from the
     * start by default.
     */
    fun play(fromStart: Boolean = true, dueToItemChange: Boolean = false) {
        if (dueToItemChange) {
            this.isShowingVH = true
            setAgeClassification()
        }

        setIvPlayVisible(false)

        with(binding.mediaPlayer) {
            currentPlayParams?.linkPlay?.let { linkPlay ->
                if (!isPrepared() || reelFragmentDelegate.isEpisodeDialogShown()) {
                    prepareAndPlay(
                        url = linkPlay,
                        backupUrls = currentItem?.getBackupUrls(),
                        isAutoPlay = !reelFragmentDelegate.isEpisodeDialogShown(),
                        params = currentPlayParams?.params ?: PlayingParams(),
                    )
                } else {
                    play(fromStart)
                }
            } ?: onStateChange(SeekBarState.IDLE)
        }

        if (hasPendingTrackStartAction) hasPendingTrackStartAction = false

        // Without a bound item, tracking and auto-hide are skipped entirely.
        val item = currentItem ?: return
        contentTracker.apply {
            updateItemPlaying(item)
            sendPlaybackEvent(item, PlaybackAction.START)
        }

        // Auto-hide runs only when there is a playable link. This keeps the controls visible on
        // items that cannot play.
        if (currentPlayParams?.linkPlay.isNotNullOrBlank()) {
            autoHideController.start()
        } else {
            autoHideController.cancel()
        }
    }

    fun stop() {
        if (binding.mediaPlayer.isPrepared()) {
            binding.mediaPlayer.stop()
        }
    }

    /**
     * Prepares the current link without starting playback. It is skipped when there is no link or
     * the player is already prepared.
     */
    fun prepare() {
        currentPlayParams?.linkPlay?.takeUnless { binding.mediaPlayer.isPrepared() }?.let { linkPlay ->
            with(binding.mediaPlayer) {
                prepareAndPlay(linkPlay, currentItem?.getBackupUrls(), isAutoPlay = false, params = currentPlayParams?.params ?: PlayingParams())
            }
        }
    }

    /**
     * The default resets the item: a STOP event is sent for Reel items and the player is moved
     * back to 0. Passing false keeps the position for a later resume.
     */
    fun pause(seekToDefault: Boolean = true, dueToItemChange: Boolean = false) {
        if (dueToItemChange) isShowingVH = false
        autoHideController.reset()
        binding.mediaPlayer.pause()
        if (seekToDefault) {
            (currentItem as? Reel)?.let { reel ->
                contentTracker.sendPlaybackEvent(reel, PlaybackAction.STOP)
            }
            binding.mediaPlayer.seekTo(0)
        }
    }

    /**
     * A no-op while already playing. Otherwise playback continues from the current position,
     * because fromStart is false. dueToReOpen is passed on as the item-change flag.
     */
    fun resume(dueToReOpen: Boolean = false) {
        if (isPlaying()) return
        setIvPlayVisible(false)
        play(false, dueToReOpen)
    }

    fun isPlaying() = binding.mediaPlayer.isPlaying()

    fun release() {
        binding.mediaPlayer.release()
    }

    /**
     * Sets the alpha of every direct child of the root except the player and the ghost slider, so
     * the video and seek touch area stay opaque. Any value below 1 also stops the age label's
     * animator.
     */
    fun fadeInfoViews(value: Float) {
        if (value < 1.0f) {
            binding.mediaPlayer.getAgeClassificationView().cancelAnimator()
        }
        binding.root.children.forEach { view ->
            if (view !in listOf(binding.mediaPlayer, binding.sliderProgressGhost)) {
                view.alpha = value
            }
        }
    }

    /**
     * Alpha is set explicitly as well as visibility, which overrides whatever alpha the last
     * play/pause animation left behind.
     */
    internal fun setIvPlayVisible(isVisible: Boolean) {
        binding.ivPlay.alpha = if (isVisible) 1.0f else 0.0f
        binding.ivPlay.isVisible = isVisible
        binding.backgroundPlayIcon.isVisible = isVisible
    }

    /**
     * Applies the layout before storing the flag, so handleInformationVisible sees the previous
     * value of informationVisible if it needs it.
     */
    private fun setInformationVisible(value: Boolean) {
        handleInformationVisible(value)
        informationVisible = value
    }

    private fun isDetailScreen() = itemView.context.asActivity() is ReelSeriesDetailActivity

    /**
     * canPlay switches between the player and the poster. The poster's age label gets the age
     * limit only when playback is not possible. All three sliders are disabled in the poster
     * state.
     */
    private fun bindOnCanPlay(canPlay: Boolean) {
        binding.mediaPlayer.isVisible = canPlay
        binding.ivPoster.isInvisible = canPlay
        binding.posterAgeClassificationView.setAgeClassificationTexts(ageClassification.third.takeIf { !canPlay }, null)
        binding.sliderProgress.isEnabled = canPlay
        binding.sliderProgressGhost.isEnabled = canPlay
        binding.bufferedProgress.isEnabled = canPlay
    }

    /**
     * Shows NO_LINK_PLAY_ERROR for a null or blank license. bind only calls this with a non-blank
     * license.
     */
    private fun bindPlayer(license: String?, backupUrls: List<String>?, params: PlayingParams) {
        license?.takeIf { it.isNotNullOrBlank() }?.let { linkPlay ->
            binding.errorView.isGone = true
            binding.mediaPlayer.prepareAndPlay(
                url = linkPlay,
                backupUrls = backupUrls,
                params = params,
            )
        } ?: run {
            binding.errorView.isVisible = true
            binding.errorView.updateError(AppErrors.NO_LINK_PLAY_ERROR)
        }
    }

    /**
     * Called only when the bound item changes. It resets the per-item state that play and the
     * overlay logic later read.
     */
    private fun bindReelMedia(data: ReelItem) {
        currentItem = data.item
        hasPendingTrackStartAction = true
        hasEpisode = data.item.hasEpisode

        val playingItem = data.playingItem
        val (ageClassification, contentWarnings) = playingItem.ageClassificationAndWarnings()
        this.ageClassification = Triple(ageClassification, contentWarnings, playingItem.displayedAgeLimit)

        // The overlay starts hidden and appears only while the description is expanded. Tapping it
        // collapses the text and hides it again.
        binding.viewOverlay.isVisible = false
        binding.viewOverlay.setThrottleClickListener {
            binding.tvDescription.collapseTextView()
            binding.viewOverlay.isVisible = false
        }
        val aPICaptions = data.subtitles?.mapNotNull { (key, value) ->
            if (value.isNotEmpty()) key to value else null
        }?.map { (key, value) ->
            SubtitleParams(key, value)
        }?.toSet()
        // The subtitle button is enabled only if at least one subtitle has a non-empty URL. A null
        // map or an all-empty map disables it.
        binding.btnSubtitle.isEnabled = (aPICaptions?.isNotEmpty() == true)
        // Expanding or collapsing the description stops auto-hide and tracks the see-more click.
        binding.tvDescription.setText(data.descriptionItem?.descriptionText(), { isExpanded ->
            autoHideController.cancel()
            binding.viewOverlay.isVisible = isExpanded
            TrackingUtils.trackContentSeeMoreDescClick(data.item as Item)
        })
        binding.ivPoster.displayAdaptiveImage(data.posterUrl)
        // For a total of 12, the label reads "12 " followed by the general_eps string. A null or
        // zero total leaves the label empty.
        binding.btnEpisode.text = data.item.totalEpisode
            ?.takeIf { it > 0 }
            ?.let { count -> "$count ${context.getString(R.string.general_eps)}" }
            .orEmpty()
        // Falls back to the localised title when the series title is null or blank.
        binding.tvTitle.text = data.item.seriesTitle.takeIf { it.isNotNullOrBlank() } ?: data.item.localisedTitle
        setIvPlayVisible(false)
        binding.btnEpisode.setThrottleClickListener {
            autoHideController.cancel()
            onClickListener.onItemClicked(data.item as Item, ItemActionType.SHOW_EPISODE)
        }
        binding.tvUpcomingLabel.isVisible = data.item.isUpcoming && !data.item.isEpisode
        setAgeClassification()
    }

    private fun handleInformationVisible(visible: Boolean) {
        // Subtitle margins are set in a posted block so the sizes of the bound info views are read
        // after layout. With the overlay shown, subtitles are pushed past the bottom and right
        // info areas. With it hidden, they use the fixed padding dimensions.
        binding.mediaPlayer.post {
            val updateBottom = if (visible) {
                binding.viewBoundBottomInfo.height
            } else {
                subtitleMarginVertical
            }
            val updateRight = if (visible) {
                binding.viewBoundRightInfo.width
            } else {
                subtitleMarginHorizontal
            }
            binding.mediaPlayer.playerAttributes = binding.mediaPlayer.playerAttributes.copy(
                subtitleAttributes = binding.mediaPlayer.playerAttributes.subtitleAttributes.copy(
                    marginHorizontal = updateRight,
                    marginVertical = updateBottom,
                ),
            )
        }
        // Invisible rather than gone keeps the layout stable while the controls toggle. The
        // description and episode button become gone when there is nothing to show.
        binding.btnLike.isInvisible = !visible
        binding.btnShare.isInvisible = !visible
        binding.btnBookmark.isInvisible = !visible
        binding.btnSubtitle.isInvisible = !visible
        binding.tvTitle.isInvisible = !visible
        if (currentItem?.localisedDescription.isNotNullOrBlank()) {
            binding.tvDescription.isInvisible = !visible
        } else {
            binding.tvDescription.isGone = true
        }
        if (hasEpisode) {
            binding.btnEpisode.isInvisible = !visible
        } else {
            binding.btnEpisode.isGone = true
        }
        // The upcoming label is shown only with the overlay, and only for a Reel that is upcoming
        // and not itself an episode.
        binding.tvUpcomingLabel.isVisible = visible && (currentItem as? Reel)?.isUpcoming == true && !(currentItem as Reel).isEpisode
        binding.btnMaximize.setIconResource(if (visible) R.drawable.ic_maximize_02 else R.drawable.ic_minimize_02)
    }

    private fun bindActionStatics(button: Button, isActive: Boolean?, count: Int?) {
        // A null, zero or negative count shows "0". A null active flag leaves the button not
        // activated.
        button.text = count?.takeIf { it > 0 }?.formatCount() ?: "0"
        button.isActivated = isActive == true
    }

    /**
     * Like is rebound only when the statistics differ from the previous bind, and bookmark only
     * when the saved flag differs. This preserves optimistic button states between binds that
     * change nothing relevant.
     */
    private fun bindStatistics(data: ReelSeriesStatisticDataHolder?, oldData: ReelSeriesStatisticDataHolder?) {
        if ((oldData == null || data?.statistics != oldData.statistics)) {
            data?.statistics.let { statistics ->
                bindActionStatics(binding.btnLike, statistics?.liked, statistics?.likeCount)
            }
        }
        if (oldData == null || data?.isSavedContent != oldData.isSavedContent) {
            data.let { statistics ->
                bindActionStatics(binding.btnBookmark, statistics?.isSavedContent, statistics?.savedContentCount)
            }
        }
    }

    private fun setReelActions(reelItem: ReelItem) {
        with(binding) {
            btnLike.setAuthenticatedClickListener(
                false,
                sourceContext = LoginRequireSource.LIKE,
                onClickListener =
                object : DebounceOnClickListener() {
                    // Optimistic update shown immediately on each tap. With the server reporting
                    // liked and a count of 10, the first tap shows 9 and a second tap shows 10
                    // again. With the server reporting not liked, the first tap shows 11 and a
                    // second tap shows 10.
                    override fun intermediateEvent(v: View) {
                        val isCurrentlyActive = binding.btnLike.isActivated
                        val willBeLiked = !isCurrentlyActive
                        val baseCount = reelItem.statisticsDataHolder?.likeCount ?: 0
                        val adjust = when {
                            willBeLiked && reelItem.statisticsDataHolder?.liked == true -> 0
                            isCurrentlyActive && reelItem.statisticsDataHolder?.liked == true -> -1
                            !isCurrentlyActive -> 1
                            else -> 0
                        }
                        bindActionStatics(binding.btnLike, willBeLiked, baseCount + adjust)
                    }

                    // Runs after taps settle. A LIKE action is sent only if the button's final
                    // state differs from the server's liked flag, so an even number of taps sends
                    // nothing. Missing statistics always send.
                    override fun debouncedEvent() {
                        autoHideController.cancel()
                        val isCurrentlyActive =
                            reelItem.statisticsDataHolder?.statistics
                                ?.let { it.liked == binding.btnLike.isActivated } == true
                        if (!isCurrentlyActive) {
                            onClickListener.onItemClicked(reelItem.item as Item, ItemActionType.LIKE)
                        }
                    }
                },
            )
            btnBookmark.setAuthenticatedClickListener {
                autoHideController.cancel()
                onClickListener.onItemClicked(reelItem.item as Item, ItemActionType.BOOKMARK)
            }
            btnSubtitle.setThrottleClickListener {
                autoHideController.cancel()
                onClickListener.onItemClicked(reelItem.item as Item, ItemActionType.SUBTITLE)
            }
            btnShare.setThrottleClickListener {
                autoHideController.cancel()
                onClickListener.onItemClicked(reelItem.item as Item, ItemActionType.SHARE)
            }
        }
    }

    /**
     * Each run of ASCII letters or digits after # becomes bold, 5% larger and clickable. For "Hi
     * #fun day", the match range 3..6 gives spans from 3 to 7. The end is clamped into [start,
     * text length].
     */
    private fun Reel.descriptionText(): CharSequence {
        val builder = SpannableStringBuilder()
        val pattern = Regex("#[a-zA-Z0-9]+")
        val spannable = SpannableString(this.localisedDescription.orEmpty())
        pattern.findAll(this.localisedDescription.orEmpty()).forEach { match ->
            val hashtag = match.value
            val startIndex = match.range.first
            val startLength = match.range.last + 1
            val endLength = startLength.coerceIn(match.range.first, this.localisedDescription?.length ?: match.range.first)

            spannable.setSpan(
                clickSpan { openShortOrganize(profile = null, hashtagName = hashtag) },
                startIndex,
                endLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(1.05f), startIndex, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append(spannable)

        return SpannedString(builder)
    }

    /**
     * Inside the hashtag/profile screen, navigation is handled in place. Elsewhere, the Extra is
     * JSON-encoded under EXTRA_ACTIVITY_DATA and a new screen is started. Without a resolvable
     * activity, nothing happens.
     */
    private fun openShortOrganize(profile: Provider?, hashtagName: String?) {
        val activity = context.asActivity() ?: return
        if (activity is ProfileOrHashTagContentActivity) {
            activity.handleShortNavigation(profile, hashtagName)
        } else {
            val extra = ProfileOrHashTagContentActivity.Extra(profile, hashtagName)
            val intent = Intent(context, ProfileOrHashTagContentActivity::class.java)
            intent.putExtra(
                "EXTRA_ACTIVITY_DATA",
                json.encodeToString(json.serializersModule.serializer(typeOf<ProfileOrHashTagContentActivity.Extra>()), extra),
            )
            context.startActivity(intent)
        }
    }

    /**
     * Passing false drops the content warnings and keeps only the classification text.
     */
    private fun setAgeClassification(withContentWarnings: Boolean = true) {
        binding.mediaPlayer.getAgeClassificationView().setAgeClassificationTexts(ageClassification.first, ageClassification.second.takeIf { withContentWarnings && it != null })
    }
}
