/*
 * Shows a panel over the player with one column per setting type, each holding a title and a list
 * of choices, followed by a close button. A tap on a list item goes to the parent MediaPlayerView
 * as a speed change or a track switch. Player listener callbacks refill the lists and decide which
 * columns show. The column bindings are built once in init and then looked up by type.
 * shouldResumePlayer links the pause done when the panel shows to the resume done when it hides.
 */
package io.obvibex.player.internal.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.core.MediaPlayerView
import io.obvibex.player.core.R
import io.obvibex.player.core.databinding.LayoutPlayerSettingColumnBinding
import io.obvibex.player.extension.displayAudioSettingItems
import io.obvibex.player.extension.displaySubtitleSettingItems
import io.obvibex.player.extension.displayVideoSettingItems
import io.obvibex.player.extension.title as trackTitle
import io.obvibex.player.extension.isVisible
import io.obvibex.player.model.AudioTrack
import io.obvibex.player.model.PlaybackSpeed
import io.obvibex.player.model.SettingItem
import io.obvibex.player.model.SettingType
import io.obvibex.player.model.SubtitleTrack
import io.obvibex.player.model.VideoTrack

internal class VideoSettingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), OnMediaPlayerListener {

    /**
     * One column binding per SettingType, built in init and never replaced, so every lookup by a
     * SettingType.values() entry finds a column.
     */
    private val settingViews: Map<SettingType, LayoutPlayerSettingColumnBinding>
    /**
     * Set only when showing the panel paused a playing player, so hiding it resumes only playback
     * that this view stopped.
     */
    private var shouldResumePlayer = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END
        // A click listener makes the panel clickable, so taps on empty panel space are consumed
        // here and do not reach the views underneath.
        setOnClickListener {}
        setBackgroundColor(Color.BLACK)
        (resources.getDimensionPixelSize(R.dimen.player_setting_layout_padding).let { padding ->
            setPadding(padding, padding, padding, padding)
        })

        val layoutInflater = LayoutInflater.from(context)
        // Each column is inflated attached to this layout in SettingType.values() order, so the
        // columns sit left of the close button added afterwards.
        settingViews = SettingType.values().associateWith {
            LayoutPlayerSettingColumnBinding.inflate(layoutInflater, this, true).apply {
                tvSettingTitle.text = getTitle(it)
                rcvSettingItems.apply {
                    layoutManager = LinearLayoutManager(context)
                    // The adapter gets its column's type, and the callback routes a picked item by
                    // that type.
                    adapter = SettingAdapter(it) { type, item ->
                        // The hosting player is the parent of this settings view, not of the list
                        with(this@VideoSettingsView.parent as? MediaPlayerView) {
                            when (type) {
                                SettingType.SPEED -> {
                                    // Item data that is not a PlaybackSpeed falls back to X1.
                                    this?.setPlaybackSpeed((item.data as? PlaybackSpeed) ?: PlaybackSpeed.X1)
                                }

                                SettingType.VIDEO -> {
                                    // Item data that is not a VideoTrack is passed on as null.
                                    this?.switchVideoTrack(item.data as? VideoTrack)
                                }

                                // Unlike video and subtitle, non-AudioTrack data results in no
                                // call at all.
                                SettingType.AUDIO -> {
                                    (item.data as? AudioTrack)?.let {
                                        this?.switchAudioTrack(it)
                                    }
                                }

                                SettingType.SUBTITLE -> {
                                    this?.showSubtitle(item.data as? SubtitleTrack)
                                }

                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }

        ImageButton(context).apply {
            setImageResource(R.drawable.ic_close)
            setBackgroundColor(Color.TRANSPARENT)
            // Going GONE triggers onVisibilityAggregated(false), which resumes playback if the
            // panel paused it.
            setOnClickListener { this@VideoSettingsView.visibility = GONE }
        }.let { closeBtn ->
            addView(
                closeBtn,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }

        // At first only the speed column shows; the other columns appear once track callbacks
        // report enough tracks.
        settingViews.forEach { (settingType, binding) ->
            binding.root.isVisible = settingType == SettingType.SPEED
        }
        // Fills the speed list with X1 marked as the current speed before any player callback
        // arrives.
        onPlaybackSpeedChanged(PlaybackSpeed.X1)
    }

    /**
     * Shows exactly the types in the list and hides every other column.
     */
    fun updateSettingTypeVisible(types: List<SettingType>) {
        settingViews.forEach { (settingType, binding) ->
            binding.root.isVisible = settingType in types
        }
    }

    /**
     * If the parent is not a MediaPlayerView, the method returns early and leaves the flag
     * unchanged.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        val player = parent as? MediaPlayerView ?: return
        if (isVisible) {
            if (player.isPlaying()) {
                player.pause()
                shouldResumePlayer = true
            }
        } else {
            if (shouldResumePlayer) {
                shouldResumePlayer = false
                player.play()
            }
        }
    }

    override fun onSubtitleTracksChanged(tracks: List<SubtitleTrack>) {
        // A single subtitle track is enough to show this column, while the audio and video columns
        // below need more than one track.
        updateSettings(SettingType.SUBTITLE, tracks.displaySubtitleSettingItems(context))?.isVisible = tracks.isNotEmpty()
    }

    override fun onAudioTracksChanged(tracks: List<AudioTrack>) {
        updateSettings(SettingType.AUDIO, tracks.displayAudioSettingItems())?.isVisible = tracks.size > 1
    }

    override fun onVideoTracksChanged(tracks: List<VideoTrack>) {
        updateSettings(SettingType.VIDEO, tracks.displayVideoSettingItems())?.isVisible = tracks.size > 1
    }

    override fun onPlayingVideoTrack(track: VideoTrack) {
        settingViews[SettingType.VIDEO]?.apply {
            // For example, the title becomes the video title followed by the playing track's title
            // in parentheses.
            tvSettingTitle.text = "${getTitle(SettingType.VIDEO)} (${track.trackTitle})"
        }
    }

    override fun onPlaybackSpeedChanged(playbackSpeed: PlaybackSpeed) {
        updateSettings(SettingType.SPEED, PlaybackSpeed.displaySettingItems(playbackSpeed))
    }

    /**
     * Returns the column root so the caller can set its visibility, or null when no column exists
     * for the type; the cast relies on the SettingAdapter set in init.
     */
    private fun updateSettings(type: SettingType, items: List<SettingItem>): View? {
        return settingViews[type]?.let { binding ->
            (binding.rcvSettingItems.adapter as SettingAdapter).submitList(items)
            binding.root
        }
    }

    private fun getTitle(type: SettingType): String {
        return context.getString(type.titleRes)
    }

}
