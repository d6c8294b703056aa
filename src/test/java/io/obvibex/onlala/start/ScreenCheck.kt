package io.obvibex.onlala.start

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Shadows.shadowOf

/** What a user sees of a screen: its controls and texts, where they are, and where a touch lands (test code only). */
object ScreenCheck {
    private fun scrolls(v: View) = v is RecyclerView || v is ScrollView || v is NestedScrollView || v is HorizontalScrollView || v is ViewPager2

    private fun inScroller(v: View): Boolean {
        var p = v.parent
        while (p is View) { if (scrolls(p)) return true; p = p.parent }
        return false
    }

    private fun name(v: View) = (if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null)
        ?: ((v as? TextView)?.text?.let { "\"$it\"" } ?: v.javaClass.simpleName)

    /** The view a touch at ([x], [y]) of the window reaches: the topmost clickable one under the point, as the framework dispatches it. */
    fun hit(v: View, x: Int, y: Int): View? {
        if (!v.isShown) return null
        val r = Rect().also { if (!v.getGlobalVisibleRect(it)) return null }
        if (!r.contains(x, y)) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) hit(v.getChildAt(i), x, y)?.let { return it }
        return if (v.isClickable || v.hasOnClickListeners()) v else null
    }

    /**
     * The faults of the shown controls (clickable views) and texts under [root]: 0 px, off the window (when not in a
     * scrolling list), or, for a control, covered so that a touch on its middle reaches another view.
     */
    fun faults(root: View): List<String> {
        val window = Rect(0, 0, root.rootView.width, root.rootView.height)
        val out = mutableListOf<String>()
        fun visit(v: View) {
            if (!v.isShown) return
            if ((v is RecyclerView && (v.adapter?.itemCount ?: 0) > 0 || v is ViewPager2) && (v.width == 0 || v.height == 0))
                out += "list ${name(v)} is ${v.width}x${v.height} px"
            if (v.isClickable && !v.hasOnClickListeners() && (v is android.widget.Button && v !is android.widget.CompoundButton || v is android.widget.ImageButton)) {
                var p = v.parent
                while (p is View && !p.hasOnClickListeners()) p = p.parent
                if (p is View) out += "${name(v)} takes the touches that ${name(p)} answers"
            }
            val control = v.isClickable && v.hasOnClickListeners() || v is TextView && !v.text.isNullOrBlank()
            if (control && v.id != View.NO_ID || control && v is TextView) {
                val r = Rect()
                val seen = v.getGlobalVisibleRect(r)
                when {
                    v.width == 0 || v.height == 0 -> out += "${name(v)} is ${v.width}x${v.height} px"
                    !inScroller(v) && (!seen || !window.contains(r) || r.width() < v.width || r.height() < v.height) ->
                        out += "${name(v)} is off the screen or cut ($r of ${v.width}x${v.height} in $window)"
                    v.hasOnClickListeners() && seen && v.id != com.google.android.material.R.id.touch_outside -> hit(root.rootView, r.centerX(), r.centerY()).let { h ->
                        if (h == null || (h !== v && !isAncestor(v, h) && !isAncestor(h, v))) out += "${name(v)} is covered by ${h?.let(::name)}"
                    }
                }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i))
        }
        visit(root)
        val texts = shownTexts(root)
        for ((i, a) in texts.withIndex()) for (b in texts.drop(i + 1)) {
            if (!isAncestor(a.first, b.first) && !isAncestor(b.first, a.first) && Rect(a.second).intersect(b.second))
                out += "${name(a.first)} and ${name(b.first)} lie on each other"
        }
        return out
    }

    private fun shownTexts(v: View): List<Pair<View, Rect>> = when {
        !v.isShown -> emptyList()
        v is TextView -> Rect().takeIf { !v.text.isNullOrBlank() && v.getGlobalVisibleRect(it) && !it.isEmpty }?.let { listOf(v to it) } ?: emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun isAncestor(a: View, d: View): Boolean {
        var p = d.parent
        while (p is View) { if (p === a) return true; p = p.parent }
        return false
    }

    /** A finger's tap on the middle of [v]'s shown part, sent to its window as the touch screen does. */
    fun touch(v: View) {
        val r = Rect()
        check(v.isShown && v.getGlobalVisibleRect(r)) { "${name(v)} is not on the screen" }
        Thread.sleep(310) // the app's throttled click listeners drop taps within 300 ms
        val t = SystemClock.uptimeMillis()
        val x = r.exactCenterX()
        val y = r.exactCenterY()
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
