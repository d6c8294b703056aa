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

    private fun ancestors(v: View) = generateSequence(v.parent) { it.parent }.filterIsInstance<View>()

    private fun name(v: View) = (if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null)
        ?: ((v as? TextView)?.text?.let { "\"$it\"" } ?: v.javaClass.simpleName)

    /** The view a touch at ([x], [y]) of the window reaches: the topmost clickable one under the point, as the framework dispatches it. */
    private fun hit(v: View, x: Int, y: Int): View? {
        if (!v.isShown) return null
        val r = Rect().also { if (!v.getGlobalVisibleRect(it)) return null }
        if (!r.contains(x, y)) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) hit(v.getChildAt(i), x, y)?.let { return it }
        return if (v.isClickable || v.hasOnClickListeners()) v else null
    }

    /**
     * The faults of the shown controls (clickable views) and texts under [root]: 0 px, off the window (when not in a
     * scrolling list), covered so that a touch on a control's middle reaches another view, a button that takes the
     * touches its row answers, a list with items of 0 px, and texts lying on each other.
     */
    fun faults(root: View): List<String> {
        val window = Rect(0, 0, root.rootView.width, root.rootView.height)
        val out = mutableListOf<String>()
        val texts = mutableListOf<Pair<View, Rect>>()
        fun visit(v: View) {
            if (!v.isShown) return
            if ((v is RecyclerView && (v.adapter?.itemCount ?: 0) > 0 || v is ViewPager2) && (v.width == 0 || v.height == 0))
                out += "list ${name(v)} is ${v.width}x${v.height} px"
            if (v.isClickable && !v.hasOnClickListeners() && (v is android.widget.Button && v !is android.widget.CompoundButton || v is android.widget.ImageButton))
                ancestors(v).firstOrNull { it.hasOnClickListeners() }?.let { out += "${name(v)} takes the touches that ${name(it)} answers" }
            val text = v is TextView && !v.text.isNullOrBlank()
            if (text || v.isClickable && v.hasOnClickListeners() && (v.id != View.NO_ID || v is TextView)) {
                val r = Rect()
                val seen = v.getGlobalVisibleRect(r)
                if (text && seen && !r.isEmpty) texts += v to Rect(r)
                when {
                    v.width == 0 || v.height == 0 -> out += "${name(v)} is ${v.width}x${v.height} px"
                    ancestors(v).none(::scrolls) && (!seen || !window.contains(r) || r.width() < v.width || r.height() < v.height) ->
                        out += "${name(v)} is off the screen or cut ($r of ${v.width}x${v.height} in $window)"
                    v.hasOnClickListeners() && seen && v.id != com.google.android.material.R.id.touch_outside -> hit(root.rootView, r.centerX(), r.centerY()).let { h ->
                        if (h == null || (h !== v && v !in ancestors(h) && h !in ancestors(v))) out += "${name(v)} is covered by ${h?.let(::name)}"
                    }
                }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i))
        }
        visit(root)
        for ((i, a) in texts.withIndex()) for (b in texts.drop(i + 1)) {
            if (a.first !in ancestors(b.first) && b.first !in ancestors(a.first) && Rect(a.second).intersect(b.second))
                out += "${name(a.first)} and ${name(b.first)} lie on each other"
        }
        return out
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
