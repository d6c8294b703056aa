package io.obvibex.player.model

/**
 * An action on playback that [io.obvibex.player.OnMediaPlayerListener.onPlaybackActionPerform]
 * reports. START and STOP follow the player's own state (leaving or entering idle); RESUME and
 * PAUSE are user requests made while the media is ready. [action] is the text the app's tracking
 * sends as the event's "PlaybackAction".
 */
enum class PlaybackAction(val action: String) {
    START("START"),
    RESUME("RESUME"),
    PAUSE("PAUSE"),
    STOP("STOP")
}
