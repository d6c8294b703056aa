/*
 * Shows a MediaPlayerView in an immersive full-screen activity and hands playback back through
 * FullScreenPlayerBridge. onCreate binds the bridge's attributes to the new view and registers it,
 * and resume and pause are forwarded to the bridge. On back press or destroy, the view's state,
 * attributes and error are handed back once. Subclasses may change layoutId before onCreate and
 * set result, which is passed to the view before the hand-back.
 */
package io.obvibex.player

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.obvibex.player.internal.FullScreenPlayerBridge
import io.obvibex.player.model.OnDetachAction

open class FullScreenVideoPlayerActivity : AppCompatActivity() {
    /**
     * Guards the hand-back, so a back press followed by destroy reports only once.
     */
    private var isResumedFromFullScreen = false
    protected var result: Intent? = null
    protected var layoutId: Int = R.layout.activity_full_screen_video_player
    protected lateinit var playerView: MediaPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        hideSystemBars()
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // The layout in layoutId must contain a MediaPlayerView with id playerView. Otherwise this
        // assignment fails.
        playerView = findViewById(R.id.playerView)
        // Bind player properties
        FullScreenPlayerBridge.bindAttributes(playerView)
        playerView.onDetachAction = OnDetachAction.NONE
        playerView.isFullScreen = true
        FullScreenPlayerBridge.registerFullScreenView(playerView)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        resumeFromFullScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        resumeFromFullScreen()
    }

    override fun onResume() {
        super.onResume()
        FullScreenPlayerBridge.onFullScreenResumed()
    }

    override fun onPause() {
        super.onPause()
        FullScreenPlayerBridge.onFullScreenPaused()
    }

    private fun resumeFromFullScreen() {
        if (isResumedFromFullScreen)
            return
        this@FullScreenVideoPlayerActivity.isResumedFromFullScreen = true
        // result is read only here, so it must be set before back press or destroy.
        playerView.prepareToEnterOrExitFullScreen(result)
        FullScreenPlayerBridge.resumeFromFullScreen(
            playerState = playerView.playerState,
            playerAttributes = playerView.playerAttributes,
            error = playerView.getPlaybackError(),
        )
    }

    private fun hideSystemBars() {
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)

        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // The display cutout mode exists only from Android P. Older devices just hide the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
