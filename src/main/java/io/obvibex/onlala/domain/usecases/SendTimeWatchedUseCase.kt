/*
 * Reports the player's current position for an item to FactRepository at a fixed interval while
 * the screen is resumed, and deletes that record once playback ends or nears completion.
 * registerLifeCycle must be called first, because every launch goes through lifecycleScope and
 * does nothing while it is null; registerAndStartJob then binds the item and the player.
 * startSendTimeWatchedJob and sendTimeWatchAndSchedule call each other, so each delayed send
 * schedules the next, and sendFactJob holds the one pending send. Pause and resume, from both the
 * player and the lifecycle, stop and restart this loop.
 */
package io.obvibex.onlala.domain.usecases

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reel.Reel
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.TIME_WATCHED_SEND_INTERVAL_IN_MILLIS
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.player.MediaPlayerView
import io.obvibex.player.SimpleOnMediaPlayerListener
import io.obvibex.player.model.PlayerState
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SendTimeWatchedUseCase @Inject constructor(
    private val factRepository: FactRepository
) : DefaultLifecycleObserver {

    private var lifecycleScope: CoroutineScope? = null
    private var sendFactJob: Job? = null
    /**
     * Held weakly, so the position reads as null once the view has been collected.
     */
    private var playerView: WeakReference<MediaPlayerView> = WeakReference(null)
    private var item: Item? = null

    private val onMediaPlayerListener: SimpleOnMediaPlayerListener = object : SimpleOnMediaPlayerListener() {
        override fun onPaused() {
            updateTimeWatchAndSchedule()
            super.onPaused()
        }

        override fun onResumed() {
            startSendTimeWatchedJob()
            super.onResumed()
        }

        override fun onStateChanged(state: PlayerState) {
            super.onStateChanged(state)
            // When playback ends, the record is deleted and the loop is stopped, so no later send
            // can store the final position again.
            if (state == PlayerState.END) {
                item?.let {
                    deleteTimeWatched(it)
                    sendFactJob?.cancel()
                }
            }
        }
    }

    private val currentPlayerPosition: Long?
        get() {
            return playerView.get()?.getCurrentPosition()
        }

    val timeWatched: Long
        get() = currentPlayerPosition ?: 0

    override fun onResume(owner: LifecycleOwner) {
        startSendTimeWatchedJob()
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Saves the last position on lifecycle pause, then stops the loop.
        currentPlayerPosition?.let { updateTimeWatchedFact(it) }
        sendFactJob?.cancel()
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        sendFactJob?.cancel()
        owner.lifecycle.removeObserver(this)
        playerView.get()?.removeMediaPlayerListener(onMediaPlayerListener)
    }

    fun registerLifeCycle(lifecycleOwner: LifecycleOwner) {
        lifecycleScope = lifecycleOwner.lifecycleScope
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun registerAndStartJob(item: Item, playerView: MediaPlayerView) {
        this.item = item
        this.playerView = WeakReference(playerView)
        playerView.addMediaPlayerListener(onMediaPlayerListener)
        startSendTimeWatchedJob()
    }

    /**
     * Sends now, then cancels the job that this send has just scheduled, which leaves one send and
     * nothing pending.
     */
    fun updateTimeWatchAndSchedule() {
        sendTimeWatchAndSchedule()
        sendFactJob?.cancel()
    }

    private fun startSendTimeWatchedJob() {
        // Cancelling first keeps at most one send pending.
        sendFactJob?.cancel()
        sendFactJob = lifecycleScope?.launch {
            delay(TIME_WATCHED_SEND_INTERVAL_IN_MILLIS)
            sendTimeWatchAndSchedule()
        }
    }

    private fun sendTimeWatchAndSchedule() {
        currentPlayerPosition?.let { updateTimeWatchedFact(it) }
        startSendTimeWatchedJob()
    }

    private fun updateTimeWatchedFact(position: Long): Job? {
        return lifecycleScope?.launch {
            val data = item ?: return@launch
            // Skips changes of 1000 or less from the last stored value: with 5000 stored and
            // position 5800, nothing is sent.
            if (abs(position - data.timeWatched) <= 1000) return@launch

            // A result of zero means playback is near the end or the position is 0, so the record
            // is deleted instead of sent.
            if (calcTimeWatched(data, position) > 0L) {
                sendTimeWatched(data, position)
            } else {
                deleteTimeWatched(data)
            }
        }
    }

    private fun sendTimeWatched(item: Item, position: Long) {
        // The position is stored before sending, so the next threshold check compares against it.
        item.timeWatched = position
        this.item?.timeWatched = position
        lifecycleScope?.launch {
            factRepository.sendTimeWatched(item)
            Timber.i("Send time watched success")
        }
    }

    private fun deleteTimeWatched(item: Item): Job? {
        return lifecycleScope?.launch {
            if (item.getCanDeleteFactWatched()) {
                // For an episode with a series ref, the watched history is keyed by the series ref
                val keyId = (item as? Reel)?.seriesRef?.takeIf { it.isNotNullOrBlank() } ?: item.id
                factRepository.deleteTimeWatched(keyId)
                Timber.d("Delete episode time watched")
            }
        }
    }

    private fun calcTimeWatched(item: Item, playerPosition: Long): Long {
        // Counts 98% or more as finished: duration 100000 and position 98500 give 0.985, so 0 is
        // returned. A duration of 1 or less never counts as finished.
        return if ((playerPosition.toFloat() / item.duration) >= 0.98 && item.duration > 1) {
            0L
        } else playerPosition
    }

    // Only the last episode of a series may clear the watched history
    private fun Item.getCanDeleteFactWatched(): Boolean {
        // Items that are not a Reel can always be deleted.
        val reel = this as? Reel ?: return true
        return reel.episode == reel.totalEpisode
    }

}
