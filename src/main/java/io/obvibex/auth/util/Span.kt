/*
 * Builds a ClickableSpan that invokes the supplied lambda when tapped.
 */
package io.obvibex.auth.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

fun clickSpan(action: () -> Unit) = object : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps super's link styling but turns off its underline.
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        action()
    }
}
