/*
 * Maps a press or release on a TextView to the character under the finger. If a ClickableSpan
 * covers that character, a press selects the span and a release clicks it.
 */
package io.obvibex.core.base.views

import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Utility class to allowed select or click span when select or touch
 */
class TouchTextView (var spannable: Spannable) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var action = event.action
        if (v is TextView){

            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {

                var x = event.x.toInt()
                var y = event.y.toInt()

                // Converts view coordinates into text layout coordinates by subtracting padding
                // and adding the current scroll offset.
                x -= v.totalPaddingLeft
                y -= v.totalPaddingTop

                x += v.scrollX
                y += v.scrollY

                val layout = v.layout
                // Finds the line under the touch point first, then the character offset within
                // that line.
                val line = layout.getLineForVertical(y)
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())

                val link = spannable.getSpans(offset, offset, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(v)
                    } else {
                        Selection.setSelection(spannable, spannable.getSpanStart(link[0]), spannable.getSpanEnd(link[0]))
                    }
                    // Returning true consumes the event, so the TextView does not also handle the
                    // touch on a span.
                    return true
                } else {
                    // A touch outside any span clears any earlier span selection.
                    Selection.removeSelection(spannable)
                }
            }
        }

        // Other actions and views that are not a TextView go to default handling.
        return false
    }
}
