/*
 * Extends the core player view with controller overlays, full-screen switching, picture-in-picture
 * (PiP) handling and orientation-driven full-screen toggling. Attaching to a window registers the
 * lifecycle, home-press, PiP-change and activity-finish listeners, and detaching removes the same
 * set. A home press sets enteringHome for 1500 ms, and if the bound lifecycle pauses inside that
 * window the view enters PiP. The PiP-change listener then keeps isEnteredPipMode, controller
 * visibility and the activity backstack in step. Orientation changes are tracked only while the
 * view is both visible and resumed, and they can toggle full screen while the video plays.
 */
package io.obvibex.player

import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.Application
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.AttributeSet
import android.util.Log
import android.util.Rational
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.google.android.exoplayer2.ExoPlayer

import io.obvibex.player.drm.DrmOption
import io.obvibex.player.extension.asActivity
import io.obvibex.player.extension.isSettingRotationEnabled
import io.obvibex.player.extension.isVisible
import io.obvibex.player.internal.ActivityBackstackManager
import io.obvibex.player.internal.FullScreenPlayerBridge
import io.obvibex.player.internal.HomeWatcher
import io.obvibex.player.internal.OnActivityFinishingListener
import io.obvibex.player.internal.view.BottomControllerView
import io.obvibex.player.internal.view.CenterControllerView
import io.obvibex.player.internal.view.TopControllerView
import io.obvibex.player.model.Attributes
import io.obvibex.player.model.ControllerType
import io.obvibex.player.model.MediaPlayerException
import io.obvibex.player.model.PlayerState
import io.obvibex.player.model.ScreenOrientation
import io.obvibex.player.utils.OrientationChangeNotifier
import io.obvibex.player.utils.SkipFirstRule
import io.obvibex.player.widget.PlayerButtonIcon

import java.lang.ref.WeakReference

import kotlin.jvm.Volatile

import kotlinx.coroutines.flow.collectLatest

class MediaPlayerView
/**
 * JvmOverloads generates the Java constructors that layout inflation calls, each filling the
 * trailing defaults.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : io.obvibex.player.core.MediaPlayerView(context, attrs, defStyleAttr, defStyleRes) {

    // Every observer and listener added here is removed in onDetachedFromWindow, so repeated
    // attach and detach cycles do not stack duplicates.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindingLifeCycle().addObserver(pipModeSwitchObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(pipRestoringObserver)
        homeWatcher.startWatch()
        // Handle activity pip exit backstack
        context.asActivity()?.let {
            // Only ComponentActivity exposes addOnPictureInPictureModeChangedListener, so a plain
            // Activity host gets no PiP change callbacks.
            if (it is ComponentActivity) {
                it.addOnPictureInPictureModeChangedListener(pipModeChangedListener)
            }
        }
        // In this class, init is only reached through registerAppToResolvePipStackBefore31, which
        // runs it below API 31; otherwise no pre-finish listener is registered.
        if (ActivityBackstackManager.isInitialized) {
            ActivityBackstackManager.registerActivityPreFinishListener(activityPreFinishListener)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // collectLatest cancels the handling of a previous orientation when a newer one arrives.
        owner.lifecycle.coroutineScope.launchWhenCreated {
            orientationNotifier.orientationFlow.collectLatest { orientation ->
                Log.e(
                    "MediaPlayer",
                    "orientationFlow isFullScreen = $isFullScreen, ScreenOrientation = $orientation"
                )
                val isPlaying = player?.isPlaying ?: false
                // A mismatch is full screen in portrait or inline in landscape; for example,
                // rotating an inline playing video to landscape yields true.
                val isIllegalOrientationForTypeOfScreen =
                    (isFullScreen && orientation == ScreenOrientation.PORTRAIT) ||
                            (!isFullScreen && orientation == ScreenOrientation.LANDSCAPE)
                // goToFullScreen toggles, so a mismatch while full screen exits full screen, and
                // one while inline enters it; nothing happens when paused or when system
                // auto-rotate is off.
                if (isPlaying && context.isSettingRotationEnabled() && isIllegalOrientationForTypeOfScreen) {
                    goToFullScreen()
                }
            }
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        isPlayerVisible = isVisible
        // Tracking needs both conditions, so a visible view in a paused host still stops the
        // orientation notifier.
        updateAutoRotationTracking(isPlayerVisible && isResumed)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isResumed = true
        // Visibility is passed because isResumed is now true, which makes it the only remaining
        // condition.
        updateAutoRotationTracking(isPlayerVisible)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isResumed = false
        updateAutoRotationTracking(false)
    }

    override fun onDetachedFromWindow() {
        // Observers are removed before super so none of them fires during the base teardown.
        bindingLifeCycle().removeObserver(pipModeSwitchObserver)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(pipRestoringObserver)
        homeWatcher.stopWatch()
        context.asActivity()?.let {
            if (it is ComponentActivity) {
                it.removeOnPictureInPictureModeChangedListener(pipModeChangedListener)
            }
        }
        if (ActivityBackstackManager.isInitialized) {
            ActivityBackstackManager.unRegisterActivityPreFinishListener(
                activityPreFinishListener
            )
        }
        super.onDetachedFromWindow()
    }

    // Written by homeWatcher and reset 1500 ms later; pipModeSwitchObserver reads it in onPause to
    // decide whether to enter PiP.
    var enteringHome = false
    private var isPlayerVisible = false
    private var isResumed = false
    private fun isAutoRotationEnabled(): Boolean = playerAttributes.enableAutoRotation

    // Controllers stay hidden for as long as the tracked PiP flag is set, whatever the base
    // decides.
    override fun getControllerViewVisibility(isVisible: Boolean): Boolean =
        !isEnteredPipMode && super.getControllerViewVisibility(isVisible)

    //------------------------------------------------------------------//
    // Region: API
    //------------------------------------------------------------------//

    var onLeftActionListener: ((View) -> Unit)?
        get() = controllerViews.firstNotNullOfOrNull { it as? TopControllerView }?.onLeftActionListener
        set(value) {
            // The assignment is dropped when controllerViews holds no TopControllerView, which
            // initControllerView adds only for ControllerType.FULL.
            controllerViews.firstNotNullOfOrNull { it as? TopControllerView }
                ?.let { it.onLeftActionListener = value }
        }

    var onRightActionListener: ((View) -> Unit)?
        get() = controllerViews.firstNotNullOfOrNull { it as? TopControllerView }
            ?.onRightActionListener
        set(value) {
            controllerViews.firstNotNullOfOrNull { it as? TopControllerView }
                ?.let { it.onRightActionListener = value }
        }

    // The full-screen state is stored on the BottomControllerView; with no such view it reads
    // false and writes are ignored.
    var isFullScreen: Boolean
        get() = controllerViews.firstNotNullOfOrNull { (it as? BottomControllerView)?.isFullScreen } ?: false
        set(value) {
            val bottomControllerView =
                controllerViews.firstNotNullOfOrNull { it as? BottomControllerView }
            bottomControllerView?.isFullScreen = value
        }

    // Set when PiP is entered manually and never cleared in this class; activityPreFinishListener
    // reads it.
    var hasEnteredPipMode = false
    // Every assignment hides the controllers, on entry and exit alike.
    @Volatile
    var isEnteredPipMode: Boolean = false
        private set(value) {
            field = value
            updateControllerVisibility(isVisible = false)
        }

    // Reads the host activity's real PiP state, while isEnteredPipMode is tracked by this view's
    // own listeners.
    override val isInPipMode: Boolean get() =
        context.asActivity()?.isInPictureInPictureMode == true

    private val bottomControllerView: BottomControllerView?
        get() = controllerViews.firstNotNullOfOrNull { it as? BottomControllerView }

    override fun initControllerView(viewType: ControllerType): List<View> {
        // Old controllers are detached first, so a repeated call never leaves two sets on screen.
        controllerViews.forEach { removeView(it) }
        if (viewType == ControllerType.NONE) return emptyList()

        val controllerViews = mutableListOf<View>()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: a full-width bar at the bottom and a
        // wrapped cluster in the centre.
        BottomControllerView(context).also {
            controllerViews.add(it)
            addView(it, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        }
        CenterControllerView(context).also {
            controllerViews.add(it)
            addView(it, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        }

        // Only FULL gets the top bar, which carries the left and right action listeners and the
        // top actions.
        if (viewType == ControllerType.FULL) {
            TopControllerView(context).also {
                controllerViews.add(it)
                addView(it, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
            }
        }
        return controllerViews.toList()
    }

    override fun prepareAndPlayFullscreen(
        url: String, backupUrls: List<String>?,
        isAutoPlay: Boolean, drmOption: DrmOption?, attributes: Attributes?
    ): Boolean {
        // Returns false when the weak reference holds no full-screen view, for instance after
        // resumePlayer has cleared it.
        fullScreenView.get()
            ?.prepareAndPlay(url, backupUrls, isAutoPlay, drmOption, attributes)
            ?: return false
        return true
    }

    override fun resumePlayer(player: ExoPlayer, playerState: PlayerState?, error: MediaPlayerException?) {
        super.resumePlayer(player, playerState, error)
        // Drops the full-screen view once the player is handed back, so prepareAndPlayFullscreen
        // fails until a new view is set.
        fullScreenView = WeakReference(null)
    }

    var targetFullScreenActivity: Class<out FullScreenVideoPlayerActivity> =
        FullScreenVideoPlayerActivity::class.java
    var fullScreenExtra: Bundle? = null
    var onFullScreenListener: OnFullScreenListener? = null

    // Built on first use, so the orientation given to SkipFirstRule depends on isFullScreen at
    // that moment: portrait when full screen, landscape otherwise.
    private val orientationNotifier by lazy {
        val orientation = if (isFullScreen) ScreenOrientation.PORTRAIT else ScreenOrientation.LANDSCAPE
        OrientationChangeNotifier(listOf(SkipFirstRule(orientation)))
    }

    private val pipRestoringObserver: LifecycleObserver by lazy {
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Runs on process foreground; if the activity is still in PiP, a cloned intent
                // with REORDER_TO_FRONT brings the existing activity forward with its original
                // extras.
                context.asActivity()?.let { activity ->
                    if (activity.isInPictureInPictureMode) {
                        (activity.intent.clone() as Intent).apply {
                            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            activity.startActivity(this)
                        }
                    }
                }
            }
        }
    }

    private val pipModeSwitchObserver by lazy {
        object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // PiP is entered on pause only when a home press came within the preceding 1500
                // ms, so other pauses leave playback inline.
                if (enteringHome) enterPipModeManual()
            }

            override fun onResume(owner: LifecycleOwner) {
                if (isEnteredPipMode) exitPipMode()
            }
        }
    }

    private val homeWatcher by lazy {
        // For example, a home press at t=0 sets the flag, and a lifecycle pause at t=1 s enters
        // PiP, while one at t=2 s does not.
        HomeWatcher(context) {
            enteringHome = true
            postDelayed({ enteringHome = false }, 1500)
        }
    }

    private val pipModeChangedListener = Consumer<PictureInPictureModeChangedInfo> {
        Log.d("MediaPlayer", "pipModeChangedListener ${it?.isInPictureInPictureMode}")
        // Assigning the flag hides the controllers in both directions.
        isEnteredPipMode = it?.isInPictureInPictureMode == true
        if (it?.isInPictureInPictureMode == false) {
            exitPipMode()
            (context.asActivity() as? ComponentActivity)?.let {
                // CREATED means the activity is stopped rather than resumed when PiP ends, so it
                // is finished unless its class was registered as retained.
                val shouldFinishActivity =
                    it.lifecycle.currentState == Lifecycle.State.CREATED &&
                            !retainedActivityWhenClosePip.contains(it.javaClass)
                if (shouldFinishActivity) it.finish()
            }
            // Below API 31 the app's first task is also hidden from recents once PiP ends.
            if (shouldHandlePipBackstack) {
                (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.let { am ->
                    am.appTasks?.firstOrNull()
                        ?.also { it.setExcludeFromRecents(true) }
                }
            }
        } else if (it?.isInPictureInPictureMode == true) {
            // The relayout is posted so it runs after the window has resized into PiP.
            post {
                requestLayout()
            }
            dispatchPlayerEvent { listener -> listener.onPipModeChanged(true) }
        }
    }

    private val activityPreFinishListener: OnActivityFinishingListener by lazy {
        object : OnActivityFinishingListener {
            override fun onActivityFinishing(activity: Activity) {
                val thisActivity = context.asActivity()
                // Only acts when this view's own activity finishes, below API 31, after it has
                // been in PiP; the activity that ActivityBackstackManager reports for it is then
                // relaunched from a cloned intent.
                if (activity == thisActivity && shouldHandlePipBackstack && hasEnteredPipMode) {
                    // Restoring previous activity alive
                    ActivityBackstackManager.topActivity(thisActivity)?.let { previous ->
                        Log.d("MediaPlayer", "Restore activity ${previous.javaClass.simpleName} from ${activity.javaClass.simpleName}")
                        (previous.intent.clone() as Intent).also(activity::startActivity)
                    }
                }
            }
        }
    }

    //------------------------------------------------------------------//
    // Region: internal
    //------------------------------------------------------------------//

    fun updateAutoRotationTracking(enable: Boolean) {
        // Starts the notifier only when the enableAutoRotation attribute and the caller's
        // condition are both true; every other case stops it.
        if (isAutoRotationEnabled() && enable) orientationNotifier.start(context)
        else orientationNotifier.stop()
    }

    fun addTopActions(actions: List<PlayerButtonIcon>) = controllerViews.forEach {
        // Has no effect when no TopControllerView exists.
        if (it is TopControllerView) it.addActions(actions)
    }

    internal fun prepareToEnterOrExitFullScreen(intent: Intent? = null) {
        // The player is detached before the listener runs and is told the target state, the
        // inverse of the current isFullScreen.
        player = null
        onFullScreenListener?.onToggleFullScreen(!isFullScreen, intent)
    }

    internal fun goToFullScreen() {
        // Leaving full screen drops the player and goes back through the activity; entering needs
        // a live player and hands it to FullScreenPlayerBridge with the target activity and
        // extras.
        if (isFullScreen) {
            player = null
            context.asActivity()?.onBackPressed()
        } else {
            player?.let {
                prepareToEnterOrExitFullScreen()
                FullScreenPlayerBridge.gotoFullScreen(
                    it,
                    this,
                    targetFullScreenActivity,
                    fullScreenExtra
                )
            }
        }
    }

    internal fun enterPipModeManual() {
        // The flags are set only when params were built, but position updates stop whenever PiP is
        // enabled; exitPipMode posts them again.
        if (!isPipModeEnable()) return
        buildPipParams()?.let { params ->
            context.asActivity()?.enterPictureInPictureMode(params)
            isEnteredPipMode = true
            hasEnteredPipMode = true
        }
        removeCallbacks(updatePositionRunnable)
    }

    internal fun isPipModeEnable(): Boolean {
        if (!playerAttributes.enablePip) return false
        val packageManager = context.packageManager
        // All checks must pass: a playing player, the system PiP feature, and an app-op mode of
        // MODE_ALLOWED; a missing AppOpsManager counts as false.
        return player?.isPlaying == true &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                (context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)?.let {
                    // API 29 and later use unsafeCheckOpNoThrow, earlier versions use
                    // checkOpNoThrow.
                    val mode = if (Build.VERSION.SDK_INT >= 29) {
                        it.unsafeCheckOpNoThrow(
                            AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.packageName
                        )
                    } else {
                        it.checkOpNoThrow(
                            AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.packageName
                        )
                    }
                    mode == AppOpsManager.MODE_ALLOWED
                } == true
    }

    internal fun onScrubbingVisibleChanged(isVisible: Boolean) {
        dispatchPlayerEvent { listener -> listener.onScrubbingVisible(isVisible) }
        // While scrubbing is shown, every controller except the bottom bar is hidden; passing
        // false shows them again.
        for (view in controllerViews) {
            when (view) {
                !is BottomControllerView -> view.isVisible = !isVisible
            }
        }
    }

    private fun buildPipParams(): PictureInPictureParams? {
        return try {
            val outRect = Rect()
            videoSurface.getGlobalVisibleRect(outRect)
            // The aspect ratio comes from the surface size, e.g. 1920x1080 gives 1920/1080, which
            // is 16:9.
            val ratio = Rational(videoSurface.width, videoSurface.height)
            // The built params are also applied to the activity at once, and not only passed to
            // enterPictureInPictureMode.
            PictureInPictureParams.Builder()
                .setAspectRatio(ratio)
                .setSourceRectHint(outRect)
                .build().also { context.asActivity()?.setPictureInPictureParams(it) }
        } catch (e: Exception) {
            Log.e("MediaPlayer", "Setup PIP error: ${e.message}")
            // Any setup exception yields null, so enterPipModeManual skips entering PiP.
            null
        }
    }

    private fun exitPipMode() {
        // Listeners hear about the exit first, layout is redone 50 ms later, position updates
        // restart, and clearing the flag hides the controllers.
        dispatchPlayerEvent { listener -> listener.onPipModeChanged(false) }
        postDelayed({ requestLayout() }, 50)
        post(updatePositionRunnable)
        isEnteredPipMode = false
    }

    companion object {
        /**
         * Shared by all instances; activities of these classes are not finished when PiP closes
         * while they are stopped.
         */
        private val retainedActivityWhenClosePip: MutableSet<Class<out Activity>> = mutableSetOf()
        /**
         * True only below API 31 (S), where this class handles the backstack after PiP closes.
         */
        internal val shouldHandlePipBackstack: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

        /**
         * Meant to be called with the Application; from API 31 on it does nothing.
         */
        fun registerAppToResolvePipStackBefore31(application: Application) {
            if (shouldHandlePipBackstack) ActivityBackstackManager.init(application)
        }

        fun registerActivityForRetainedWhenClosePip(vararg activities: Class<out Activity>) {
            // A set, so registering the same activity class twice has no extra effect.
            retainedActivityWhenClosePip.addAll(activities)
        }
    }
}
