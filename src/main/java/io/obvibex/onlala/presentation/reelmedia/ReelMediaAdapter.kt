/*
 * Drives playback for a paged list of reels so that one bound holder at a time is the active
 * player. Each bind records its holder in a map keyed by adapter position, and the first bind
 * seeds playingPos. Assigning playingPos pauses the previous holder, reports the change with the
 * outgoing playback position, and starts the new holder unless the fragment is hidden. The
 * remaining methods act on that map to prepare neighbours, pause, resume, stop or release
 * playback.
 */
package io.obvibex.onlala.presentation.reelmedia

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.obvibex.io.onappdata.model.Reel.Reel

import io.obvibex.onlala.domain.usecases.SendTimeWatchedUseCase
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.home.OnMediaTrigger
import io.obvibex.onlala.tracking.SourceContext

class ReelMediaAdapter(
    private val sendTimeWatchedUseCase: SendTimeWatchedUseCase? = null,
    private val sourceContext: SourceContext,
    private val onItemClickListener: OnItemClickListener,
    private val onReelItemChanged: OnReelItemChanged,
    private val onMediaTrigger: OnMediaTrigger,
    private val reelFragmentDelegate: ReelFragmentDelegate
) : ListAdapter<ReelItem, ReelMediaViewHolder>(ReelMediaDiffCallback()) {

    /**
     * Info views are restored to full opacity even when the value is unchanged. Moving from 2 to 3
     * pauses the holder at 2 and plays the holder mapped at 3, which is null if position 3 has not
     * been bound yet.
     */
    var playingPos = -1
        set(value) {
            currentHolder?.fadeInfoViews(1f)
            if (field != value) {
                field = value
                currentHolder?.pause(dueToItemChange = true)
                if (!isFragmentHidden) {
                    setCurrentHolder(viewHolderPool[field])
                    currentHolder?.play(dueToItemChange = true)
                }
            }
        }
    var isFragmentHidden = false
    var topBarHeight = 0
    /**
     * RecyclerView recycles holders, so one holder can sit under several positions; stop and
     * release therefore deduplicate with toSet.
     */
    private val viewHolderPool = mutableMapOf<Int, ReelMediaViewHolder>()
    private var currentHolder: ReelMediaViewHolder? = null

    val currentPlayerPosition: Long
        get() = currentHolder?.getPlayerPosition() ?: 0L

    /**
     * The listener is called before the swap, so currentPlayerPosition still reads the outgoing
     * holder.
     */
    private fun setCurrentHolder(value: ReelMediaViewHolder?) {
        val newAudio = value?.currentItem as? Reel
        val currentAudio = currentHolder?.currentItem as? Reel
        onReelItemChanged.onItemChanged(newAudio, currentAudio, currentPlayerPosition)
        value?.registerTimeWatchUseCase()
        currentHolder = value
    }

    /**
     * Clamps at the last item; with playingPos 4 and itemCount 5 it returns 4.
     */
    fun getNextPosition(): Int {
        return if (playingPos + 1 >= itemCount) playingPos else playingPos + 1
    }

    fun replay() {
        if (!isFragmentHidden) currentHolder?.play(fromStart = true)
    }

    override fun submitList(list: MutableList<ReelItem>?) {
        // On the first non-empty list, playingPos goes back to -1 so that the first bind picks the
        // starting item.
        if (itemCount == 0 && !list.isNullOrEmpty()) playingPos = -1
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReelMediaViewHolder {
        return ReelMediaViewHolder(
            parent,
            sendTimeWatchedUseCase,
            onItemClickListener,
            onMediaTrigger,
            reelFragmentDelegate,
            topBarHeight,
            sourceContext
        )
    }

    override fun onBindViewHolder(holder: ReelMediaViewHolder, position: Int) {
        val reel = getItem(position)
        holder.bind(reel)
        viewHolderPool[position] = holder
        if (playingPos < 0) playingPos = position
    }

    override fun onBindViewHolder(holder: ReelMediaViewHolder, position: Int, payloads: MutableList<Any>) {
        // A ReelItem payload triggers a partial rebind with that diff; any other payload falls
        // back to a full bind.
        val diff = payloads.getOrNull(0) as? ReelItem
        if (diff == null) super.onBindViewHolder(holder, position, payloads)
        else {
            val item = getItem(position)
            holder.bind(item, diff)
        }
    }

    fun stop(): Result<Unit> = runCatching {
        viewHolderPool.values.toSet().forEach {
            // the current holder is left untouched
            if (it != currentHolder) {
                it.stop()
            }
        }
    }

    /**
     * Prepares only in-range neighbours; with playingPos 0 and itemCount 3 this yields [1].
     * Returns null when nothing is playing.
     */
    fun prepareAround(): Result<List<Int>?> = runCatching {
        val position = if (playingPos < 0) null else playingPos
        position?.let {
            listOf(it - 1, it + 1).filter { pos -> pos in 0 until itemCount }
        }.also { positions ->
            positions?.forEach { viewHolderPool[it]?.prepare() }
        }
    }

    fun pause() {
        var active = false
        viewHolderPool.forEach { i -> if (i.value.isPlaying()) i.value.pause(seekToDefault = false).also { active = true } }
        // If no holder reported playing, the holder at playingPos is paused anyway.
        if (!active) {
            val holder = viewHolderPool[playingPos]
            holder?.pause(seekToDefault = false)
        }
    }

    fun resume(dueToReOpen: Boolean = false) {
        viewHolderPool[playingPos]?.resume(dueToReOpen)
    }

    fun resumeAt(position: Int) {
        // The setter ignores equal values, so the same position reattaches and resumes explicitly.
        if (playingPos == position) {
            setCurrentHolder(viewHolderPool[position])
            currentHolder?.resume()
        } else {
            playingPos = position
        }
    }

    fun release() {
        viewHolderPool.values.toSet().forEach {
            it.release()
        }
    }

    fun onScrollStart() {
        currentHolder?.fadeInfoViews(0.4f)
    }

    override fun getItemViewType(position: Int): Int {
        return REEL_MEDIA_ITEM_TYPE
    }

    companion object {
        const val REEL_MEDIA_ITEM_TYPE = 0
    }
}
