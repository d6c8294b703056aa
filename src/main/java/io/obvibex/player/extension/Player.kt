/*
 * Converts ExoPlayer track groups into app-level subtitle, audio and video track models, maps a
 * chosen model back onto the live groups to select it, and builds menu setting items from model
 * lists. Data flows from Tracks through mapToTracks into model lists, then into the display
 * functions; a chosen item's data goes to a select function. That function finds its group with
 * equalTo and writes an override into trackSelectionParameters through selectTrack. Matching uses
 * group id, track index and format fields, so a model from an older Tracks snapshot selects only
 * while that group and format are still present.
 */
package io.obvibex.player.extension

import android.content.Context
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.common.collect.ImmutableList
import io.obvibex.player.core.R
import io.obvibex.player.model.AudioTrack
import io.obvibex.player.model.SettingItem
import io.obvibex.player.model.SubtitleTrack
import io.obvibex.player.model.VideoResolution
import io.obvibex.player.model.VideoTrack
import java.util.Locale

/**
 * Unsupported text tracks become null and are dropped, so a model's list position can differ from
 * its trackIndex; selection relies on the stored indices, not list position.
 */
fun Tracks.subtitleTracks() = mapToTracks(C.TRACK_TYPE_TEXT) { groupIndex, group, mediaTrackGroup, trackIndex, format ->
    if (group.isTrackSupported(trackIndex)) {
        SubtitleTrack(
            groupIndex,
            trackIndex,
            mediaTrackGroup.id,
            format.id,
            format.label,
            format.language,
            group.isTrackSelected(trackIndex)
        )
    } else {
        null
    }
}

fun Tracks.audioTracks() = mapToTracks(C.TRACK_TYPE_AUDIO) { groupIndex, group, mediaTrackGroup, trackIndex, format ->
    if (group.isTrackSupported(trackIndex)) {
        AudioTrack(
            groupIndex,
            trackIndex,
            mediaTrackGroup.id,
            format.id,
            format.label,
            format.language,
            group.isTrackSelected(trackIndex),
            format.bitrate
        )
    } else {
        null
    }
}

fun Tracks.videoTracks() = mapToTracks(C.TRACK_TYPE_VIDEO) { groupIndex, group, mediaTrackGroup, trackIndex, format ->
    if (group.isTrackSupported(trackIndex)) {
        VideoTrack(
            groupIndex,
            trackIndex,
            mediaTrackGroup.id,
            format.id,
            format.label,
            format.language,
            group.isTrackSelected(trackIndex),
            format.bitrate,
            VideoResolution.fromVideoSize(format.width, format.height),
            format.width,
            format.height,
            format.frameRate
        )
    } else {
        null
    }
}

val ExoPlayer.currentVideoTrack: VideoTrack?
    get() {
        // With no video format yet, null is returned before the tracks are scanned.
        val format = videoFormat ?: return null
        // Under adaptive playback several tracks can be selected, so the playing format's width,
        // height, frame rate and bitrate pick one; the first match in group order wins, and no
        // exact match gives null.
        return currentTracks.videoTracks().firstOrNull {
            it.isSelected
                    && it.width == format.width
                    && it.height == format.height
                    && it.frameRate == format.frameRate
                    && it.bitRate == format.bitrate
        }
    }

/**
 * Visits each group of the given type and each track index in it, passing both indices and the
 * format to creator. Null results are skipped, so output is ordered by group, then by track.
 * Example: audio groups of 2 and 3 tracks with one unsupported track yield 4 entries.
 */
private fun <T : Any> Tracks.mapToTracks(
    trackType: @C.TrackType Int,
    creator: (
        groupIndex: Int,
        group: Tracks.Group,
        mediaTrackGroup: TrackGroup,
        trackIndex: Int,
        format: Format
    ) -> T?
) = mutableListOf<T>().also { tracks ->
    groups.forEachIndexed { groupIndex, group ->
        val mediaTrackGroup = group.mediaTrackGroup
        if (mediaTrackGroup.type == trackType) {
            for (trackIndex in 0 until mediaTrackGroup.length) {
                val format = mediaTrackGroup.getFormat(trackIndex)
                creator.invoke(groupIndex, group, mediaTrackGroup, trackIndex, format)?.let {
                    tracks.add(it)
                }
            }
        }
    }
}

/**
 * When no current group matches, for example because the media changed after the model was built,
 * this logs and returns false without touching the selection.
 */
fun Player.selectSubtitleTrack(subtitleTrack: SubtitleTrack): Boolean {
    val group = currentTracks.groups.firstOrNull {
        it.equalTo(subtitleTrack)
    }

    if (group == null) {
        Log.e(
            "MediaPlayer",
            "No track found for subtitle -> ${subtitleTrack.id} with language ${subtitleTrack.language}"
        )
        return false
    }

    selectTrack(group, subtitleTrack.trackIndex)
    return true
}

fun Player.selectAudioTrack(audioTrack: AudioTrack): Boolean {
    val group = currentTracks.groups.firstOrNull {
        it.equalTo(audioTrack)
    }

    if (group == null) {
        Log.e(
            "MediaPlayer",
            "No track found for audio -> ${audioTrack.id} with language ${audioTrack.language}"
        )
        return false
    }

    selectTrack(group, audioTrack.trackIndex)
    return true
}

fun Player.selectVideoTrack(videoTrack: VideoTrack): Boolean {
    val group = currentTracks.groups.firstOrNull {
        it.equalTo(videoTrack)
    }

    if (group == null) {
        Log.e(
            "MediaPlayer",
            "No track found for video -> ${videoTrack.id} with resolution ${videoTrack.videoResolution}"
        )
        return false
    }

    selectTrack(group, videoTrack.trackIndex)
    return true
}

/**
 * Clears video overrides, then adds one override per video group that lists every track index, so
 * the selector may adapt across all tracks of each group; it also re-enables the video type.
 */
fun Player.enableVideoTrackAuto() {
    val trackSelectionParameters = trackSelectionParameters
        .buildUpon()
        .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
    currentTracks.groups
        .filter { it.type == C.TRACK_TYPE_VIDEO }
        .forEach {
            trackSelectionParameters.addOverride(
                TrackSelectionOverride(
                    it.mediaTrackGroup,
                    (0 until it.length).toList()
                )
            )
        }
    this.trackSelectionParameters = trackSelectionParameters
        .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false)
        .build()
}

/**
 * setOverrideForType replaces any existing override for this group's track type, so only this one
 * track of that type is forced. Re-enabling the type undoes an earlier disable of that type.
 */
fun Player.selectTrack(track: Tracks.Group, trackIndex: Int) {
    trackSelectionParameters = trackSelectionParameters
        .buildUpon()
        .setOverrideForType(
            TrackSelectionOverride(
                track.mediaTrackGroup,
                ImmutableList.of(trackIndex)
            )
        )
        .setTrackTypeDisabled(track.mediaTrackGroup.type, false)
        .build()
}

fun Player.disableTrackType(type: @C.TrackType Int) {
    // Only overrides of the given type are cleared, which hands that type back to the default
    // selector.
    trackSelectionParameters = trackSelectionParameters
        .buildUpon()
        .clearOverridesOfType(type)
        // Ignore every text selection flag except FORCED
        .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv())
        .build()
}

private fun Tracks.Group.equalTo(subtitleTrack: SubtitleTrack): Boolean {
    val mediaTrackGroup = mediaTrackGroup
    // The index range check comes before getFormat, so a model built from a longer group cannot
    // cause an out-of-range lookup.
    if (mediaTrackGroup.type == C.TRACK_TYPE_TEXT
        && mediaTrackGroup.id == subtitleTrack.trackGroupId
        && subtitleTrack.trackIndex >= 0
        && mediaTrackGroup.length > subtitleTrack.trackIndex
    ) {
        mediaTrackGroup.getFormat(subtitleTrack.trackIndex).apply {
            // The language comparison with == also matches when both languages are null.
            if (id == subtitleTrack.id && language == subtitleTrack.language) {
                return true
            }
        }
    }
    return false
}

private fun Tracks.Group.equalTo(audioTrack: AudioTrack): Boolean {
    val mediaTrackGroup = mediaTrackGroup
    if (mediaTrackGroup.type == C.TRACK_TYPE_AUDIO
        && mediaTrackGroup.id == audioTrack.trackGroupId
        && audioTrack.trackIndex >= 0
        && mediaTrackGroup.length > audioTrack.trackIndex
    ) {
        mediaTrackGroup.getFormat(audioTrack.trackIndex).apply {
            // Audio identity also needs an equal bitrate, so a format whose bitrate has changed no
            // longer matches.
            if (id == audioTrack.id && language == audioTrack.language && bitrate == audioTrack.bitRate) {
                return true
            }
        }
    }
    return false
}

private fun Tracks.Group.equalTo(videoTrack: VideoTrack): Boolean {
    val mediaTrackGroup = mediaTrackGroup
    if (mediaTrackGroup.type == C.TRACK_TYPE_VIDEO
        && mediaTrackGroup.id == videoTrack.trackGroupId
        && videoTrack.trackIndex >= 0
        && mediaTrackGroup.length > videoTrack.trackIndex
    ) {
        mediaTrackGroup.getFormat(videoTrack.trackIndex).apply {
            // Video matches only when every listed format field is equal, including an exact Float
            // comparison of frameRate.
            if (id == videoTrack.id && language == videoTrack.language && bitrate == (videoTrack.bitRate)
                && width == videoTrack.width && height == videoTrack.height && frameRate == videoTrack.frameRate
            ) {
                return true
            }
        }
    }
    return false
}

/**
 * Prepends a "no subtitle" item that is selected only when no subtitle track is selected; its data
 * is Unit rather than a track. An empty list yields just this item, selected.
 */
fun List<SubtitleTrack>.displaySubtitleSettingItems(context: Context): List<SettingItem> = listOf(
    SettingItem(
        title = context.getString(R.string.player_setting_no_subtitle),
        selected = !any { it.isSelected },
        data = Unit
    )
) + this
    .map {
        // The title uses the label first, then the language's display name from Locale, then
        // "Unknown".
        SettingItem(
            title = it.label
                ?: it.language?.let { language -> Locale(language).displayLanguage }
                ?: "Unknown",
            selected = it.isSelected,
            data = it
        )
    }

/**
 * Audio gets no "none" entry, so the result has exactly one item per track, in list order.
 */
fun List<AudioTrack>.displayAudioSettingItems() = map {
    SettingItem(
        title = it.label
            ?: it.language?.let { language -> Locale(language).displayLanguage }
            ?: "Unknown",
        selected = it.isSelected,
        data = it
    )
}

fun List<VideoTrack>.displayVideoSettingItems(): List<SettingItem> {
    // True only when more than one video track is selected, which is the adaptive case. Example: 3
    // selected marks Auto and no single track; 1 selected marks that track; 0 selected marks
    // nothing.
    val anySelected = count { it.isSelected } > 1

    return listOf(
        SettingItem(
            title = "Auto",
            selected = anySelected,
            data = Unit
        )
    ) + this
        .map {
            SettingItem(
                title = it.title,
                selected = it.isSelected && !anySelected,
                data = it
            )
        }
}

/**
 * Example: a resolution named VR_720P with frameRate 29.97 and bitRate 2500000 gives "720P-29
 * FPS-2500 Kbps", since toInt and integer division both truncate.
 */
val VideoTrack.title: String get() = "${this.videoResolution.name.replace("VR_", "")}-${this.frameRate.toInt()} FPS-${this.bitRate / 1000} Kbps"
