/*
 * Extends BaseActivity with an edge-to-edge layout. onCreate lets content draw under the system
 * bars, and subclasses call adjustKeyboard or adjustEdgePadding on a root view to turn window
 * insets into padding. Both helpers set the view's single inset listener, so on API 30 and up,
 * calling both on one view leaves only the later one active.
 */
package io.obvibex.onlala.presentation.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import io.obvibex.core.extensions.statusBarHeight
import io.obvibex.core.extensions.goToActivity
import io.obvibex.onlala.presentation.main.MainActivity

open class BaseEdgeActivity : BaseActivity() {

    /**
     * Read from resources on first access and cached from then on.
     */
    val statusBarHeight: Int by lazy { resources.statusBarHeight }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After this the window no longer pads content for system bars or the keyboard, which is
        // why the helpers below exist.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    protected fun adjustKeyboard(rootView: View) {
        // On API 30 and up, the keyboard height comes as IME insets and becomes bottom padding.
        // Older versions use the window's resize mode instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
                val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // Left, top and right padding are set to 0. For example, a 900 px keyboard gives a
                // bottom padding of 900, and closing it gives 0.
                rootView.setPadding(0, 0, 0, imeHeight)
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    protected fun adjustEdgePadding(
        rootView: View,
        consumer: (WindowInsetsCompat, Insets) -> Unit,
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
            val insets: Insets =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The consumer receives both the full insets and the system-bar part, and it decides
            // what padding to apply.
            consumer(windowInsets, insets)
            // return CONSUMED if you don't want the window insets to keep being
            // passed down to descendant views.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun finish() {
        val isGoToMain = intent?.extras?.getBoolean("open_main_when_close") ?: false
        if (isGoToMain) {
            goToActivity(MainActivity::class)
        }
        super.finish()
    }
}
