package io.obvibex.player

import io.obvibex.player.model.AudioTrack
import io.obvibex.player.model.PlaybackAction
import io.obvibex.player.model.PlaybackSpeed
import io.obvibex.player.model.PlayerState
import io.obvibex.player.model.SubtitleTrack
import io.obvibex.player.model.VideoTrack

/**
 * The listeners that notify when MediaPlayerView actions are performed.
 */
interface OnMediaPlayerListener {
    /**
     * Notifies when the mediaPlayerView will resume.
     *
     */
    fun onResumed() {}

    /**
     * Notifies when the mediaPlayerView will pause.
     *
     */
    fun onPaused() {}

    /**
     * Notifies when playing state is changed.
     *
     * @param state the new playing state.
     */
    fun onStateChanged(state: PlayerState) {}

    /**
     * Notifies when playing position is changed.
     *
     * @param position The playing position in milli-seconds.
     */
    fun onPlayPositionChanged(position: Long) {}

    /**
     * Notifies when scrubbing mode is enabled or disabled.
     *
     * @param visible true for enabling scrubbing mode. The otherwise is false.
     */
    fun onScrubbingVisible(visible: Boolean) {}

    /**
     * Notifies when the playback controlling box of MediaPlayerView is visible or hidden.
     *
     * True when the playback controlling box is visible. The otherwise is `false`.
     *
     * @param visible This parameter indicate the status of playback controlling box
     */
    fun onPlaybackControlVisible(visible: Boolean) {}

    /**
     * Notifies when an action is performed.
     *
     * @param action The current action.
     */
    fun onPlaybackActionPerform(action: PlaybackAction) {}

    /**
     * Notifies when playback speed is changed.
     *
     * @param playbackSpeed The new playback speed.
     */
    fun onPlaybackSpeedChanged(playbackSpeed: PlaybackSpeed) {}

    /**
     * Notifies when MediaPlayerView enters or leaves picture-in-picture mode.
     *
     * @param isInPipMode true when MediaPlayerView is in picture-in-picture mode. Otherwise is `false`.
     */
    fun onPipModeChanged(isInPipMode: Boolean) {}

    /**
     * Notifies when the playing video track is changed. The video track represents for format of video. This format includes what resolution and bit rate the video has.
     *
     * @param track The current video track which includes resolution and bit rate.
     */
    fun onPlayingVideoTrack(track: VideoTrack) {}

    /**
     * Notifies when the items of video track are changed. It happens while the video item is changed to be played.
     *
     * @param tracks The list of video tracks which includes resolution and bit rate.
     */
    fun onVideoTracksChanged(tracks: List<VideoTrack>) {}

    /**
     * Notifies when the items of audio track are changed. It happens while the video item is changed to be played.
     *
     * @param tracks The list of audio tracks.
     */
    fun onAudioTracksChanged(tracks: List<AudioTrack>) {}

    /**
     * Notifies when the items of subtitle track are changed. It happens while the video item is changed to be played.
     *
     * @param tracks The list of subtitle tracks.
     */
    fun onSubtitleTracksChanged(tracks: List<SubtitleTrack>) {}
}
