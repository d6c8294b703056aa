/*
 * Turns a media player's state changes, playback actions and position updates into
 * TrackingGateway.contentWatched reports tagged with a SourceContext. A random watch ID groups one
 * viewing; it is renewed on init, on switching items and on each START or RESUME, which also
 * clears the last-action memory that sendPlaybackEvent uses to drop redundant actions. init must
 * run first, as playerTracking is lateinit.
 */
package io.obvibex.onlala.tracking

import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Program
import com.obvibex.io.onappdata.model.ShortMedia
import io.obvibex.onlala.extensions.onlala.endTime
import io.obvibex.onlala.utils.TrackingUtils
import io.obvibex.player.MediaPlayerView
import io.obvibex.player.SimpleOnMediaPlayerListener
import io.obvibex.player.model.PlaybackAction
import io.obvibex.player.model.PlayerState
import java.util.UUID

class ContentTracker(private val sourceContext: SourceContext) {
    var watchID: String = ""
        /**
         * Clearing lastPlaybackAction here lets the first action of a new watch ID through the
         * duplicate filter in sendPlaybackEvent.
         */
        private set(value) {
            field = value
            lastPlaybackAction = null
        }

    private lateinit var playerTracking: MediaPlayerView
    /**
     * Last milestone reported; it is kept across watch ID changes, so only a different milestone
     * triggers the next report.
     */
    private var currentMilestone: String? = null
    private var stopPosition: Long = 0
    private val myProfileId get() = OnAppData.aaService.aaVid
    private var itemPlay: Item? = null
    private var lastPlaybackAction: PlaybackAction? = null

    fun init(playerView: MediaPlayerView, item: Item? = null) {
        playerTracking = playerView
        if (item != null)
            itemPlay = item
        initNewWatchID()

        playerTracking.addMediaPlayerListener(object : SimpleOnMediaPlayerListener() {
            override fun onStateChanged(state: PlayerState) {
                super.onStateChanged(state)
                if (state == PlayerState.END) {
                    itemPlay?.let {
                        sendPlaybackEvent(it, PlaybackAction.STOP)
                    }
                }
            }

            override fun onPlaybackActionPerform(action: PlaybackAction) {
                super.onPlaybackActionPerform(action)

                // Uses the item given to init, not itemPlay: for a ShortMedia the START and STOP
                // actions are not reported here.
                if (item is ShortMedia && action in listOf(PlaybackAction.START, PlaybackAction.STOP)) {
                    return
                }

                if (itemPlay != null && watchID.isNotBlank()) {
                    if (action == PlaybackAction.PAUSE) {
                        stopPosition = getPlayerPosition(itemPlay!!)
                    }
                    sendPlaybackEvent(itemPlay!!, action)
                }
            }

            override fun onPlayPositionChanged(position: Long) {
                super.onPlayPositionChanged(position)
                itemPlay?.let {
                    val duration = getPlayerPosition(it)
                    val milestone = getWatchingMilestone(position)
                    if (milestone != null && milestone != currentMilestone) {
                        currentMilestone = milestone
                        itemPlay?.let { iPlay ->
                            TrackingGateway.contentWatched(
                                iPlay,
                                playerTracking.getResolution(),
                                duration,
                                null,
                                watchID,
                                currentMilestone,
                                sourceContext,
                                getItemDuration()
                            )

                            // The milestone's text without its percent sign is parsed to a number;
                            // a non-numeric value passes null.
                            TrackingUtils.trackWatchReel(iPlay.id, milestone.removeSuffix("%").toLongOrNull(), myProfileId)
                        }
                    }
                }
            }
        })
    }

    fun updateItemPlaying(item: Item) {
        // A new watch ID is made only when replacing an earlier item; the first item keeps the ID
        // created in init.
        if (itemPlay != item) {
            if (itemPlay != null)
                initNewWatchID()

            itemPlay = item
        }
    }

    private fun getPlayerPosition(item: Item): Long {
        // Program and Event measure wall-clock time since their start; other items use the player
        // position, or 0.
        return when (item) {
            is Program -> System.currentTimeMillis() - item.startTime
            is Event -> System.currentTimeMillis() - item.startTime
            else -> playerTracking.getCurrentPosition() ?: 0
        }
    }

    private fun getWatchingMilestone(playerPosition: Long): String? {
        // With no known duration the divisor falls back to 1, avoiding division by zero.
        val duration = getItemDuration() ?: 1L
        return WatchingMilestone.toMilestoneValue(getWatchingPercent(playerPosition, duration).toInt())
    }

    // Percentage of the item watched so far
    private fun getWatchingPercent(playerPosition: Long, itemDuration: Long): Long {
        // Worked number: position 30 and duration 60000 give 30 * 100000 / 60000 = 50; integer
        // division truncates.
        return playerPosition * 1000 * 100 / itemDuration
    }

    private fun getItemDuration(): Long? {
        // Prefers the player's duration when positive, then the item's own duration when above 1,
        // else null.
        playerTracking.getDuration()?.let {
            if (it > 0) {
                return it
            }
        }

        itemPlay?.let {
            if (it.duration > 1)
                return it.duration
        }
        return null
    }

    fun sendPlaybackEvent(item: Item, action: PlaybackAction) {
        // Drops a repeat of the last action, a PAUSE right after STOP and a START right after
        // PAUSE.
        if (action == lastPlaybackAction
            || (action == PlaybackAction.PAUSE && lastPlaybackAction == PlaybackAction.STOP)
            || (action == PlaybackAction.START && lastPlaybackAction == PlaybackAction.PAUSE)
        ) {
            return
        }

        // The new watch ID must be made before lastPlaybackAction is set, since the watchID setter
        // resets it.
        if (action == PlaybackAction.START || action == PlaybackAction.RESUME) {
            initNewWatchID()
        }
        lastPlaybackAction = action

        val duration = getPlayerPosition(item).takeIf { it > 0 } ?: item.duration
        if (item is Event) {
            val startTime = item.startTime
            val endTime = item.endTime
            val currentTimeInMilis = System.currentTimeMillis()
            if (startTime <= currentTimeInMilis && currentTimeInMilis <= endTime) {
                TrackingGateway.contentWatched(item, playerTracking.getResolution(), duration, action, watchID, null, sourceContext, getItemDuration())
                return
            }
        }
        TrackingGateway.contentWatched(item, playerTracking.getResolution(), duration, action, watchID, null, sourceContext, getItemDuration())
    }

    private fun initNewWatchID() {
        watchID = UUID.randomUUID().toString()
    }
}
