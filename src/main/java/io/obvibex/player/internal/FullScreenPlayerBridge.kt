/*
 * Hands one ExoPlayer from an inline MediaPlayerView to a full-screen activity and back, and holds
 * both only through weak references. gotoFullScreen stores them and starts the activity. The
 * full-screen view then calls bindAttributes to copy settings and resume the same player.
 * resumeFromFullScreen gives the final state back to the source view and clears both references.
 */
package io.obvibex.player.internal

import android.content.Intent
import android.os.Bundle
import com.google.android.exoplayer2.ExoPlayer
import io.obvibex.player.FullScreenVideoPlayerActivity
import io.obvibex.player.MediaPlayerView
import io.obvibex.player.model.Attributes
import io.obvibex.player.model.MediaPlayerException
import io.obvibex.player.model.PlayerState
import java.lang.ref.WeakReference

internal object FullScreenPlayerBridge {
    var sharedPlayer: WeakReference<ExoPlayer> = WeakReference(null)
    private var resumeView: WeakReference<MediaPlayerView> = WeakReference(null)

    fun gotoFullScreen(
        player: ExoPlayer,
        fromView: MediaPlayerView,
        targetFullScreenClass: Class<out FullScreenVideoPlayerActivity> = FullScreenVideoPlayerActivity::class.java,
        fullScreenExtra: Bundle? = null
    ) {
        // Each call replaces both references, so an earlier source view that is still waiting is
        // dropped.
        sharedPlayer = WeakReference(player)
        resumeView = WeakReference(fromView)
        fromView.context.startActivity(
            Intent(
                fromView.context,
                targetFullScreenClass
            ).apply {
                fullScreenExtra?.let { putExtras(it) }
            }
        )
    }

    fun bindAttributes(fullScreenView: MediaPlayerView) {
        resumeView.get()?.apply {
            fullScreenView.playerAttributes = playerAttributes
            fullScreenView.onFullScreenListener = onFullScreenListener
            getCustomErrorViewClasses().forEach { (errorCode, errorView) ->
                fullScreenView.registerCustomErrorView(errorView, errorCode)
            }
            // Without a live player, the settings and error views are still copied. Playback is
            // not resumed, though, and the age classification attributes are not cloned.
            val player = sharedPlayer.get() ?: return
            fullScreenView.resumePlayer(player, playerState, getPlaybackError())
            getAgeClassificationView()
                .let { fullScreenView.getAgeClassificationView().cloneViewAttributes(it) }
        }
    }

    fun resumeFromFullScreen(
        playerState: PlayerState,
        playerAttributes: Attributes,
        error: MediaPlayerException?
    ) {
        resumeView.get()?.apply {
            sharedPlayer.get()?.let {
                resumePlayer(it, playerState, error)
                this.playerAttributes = playerAttributes
            }
        }
        // Both references are cleared even when the view or player was already collected, so a
        // later bindAttributes finds nothing to bind.
        resumeView = WeakReference(null)
        sharedPlayer = WeakReference(null)
    }

    fun registerFullScreenView(playerView: MediaPlayerView) {
        resumeView.get()?.fullScreenView = WeakReference(playerView)
    }

    fun onFullScreenResumed() {
        // Lifecycle events reach the source view's listener only while that view can still be
        // reached.
        resumeView.get()?.onFullScreenListener?.onScreenResumed()
    }

    fun onFullScreenPaused() {
        resumeView.get()?.onFullScreenListener?.onScreenPaused()
    }
}
