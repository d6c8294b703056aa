/*
 * Masks text shown in a view by wrapping it in a character sequence that keeps the real length but
 * returns a bullet at every position. Slices are wrapped again, so they stay masked.
 */
package io.obvibex.core.widget

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

/**
 * A Password/PIN Transformation Method that displays each character as a bullet '•'
 */

class PinTransformationMethod : TransformationMethod {

    private val BULLET = '\u2022'

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source)
    }

    override fun onFocusChanged(
        view: View,
        sourceText: CharSequence,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        return
    }

    // the PasswordCharSequence is where the dots are inserted
    private inner class PasswordCharSequence(private val source: CharSequence) : CharSequence {

        override fun get(index: Int): Char {
            // Ignores the index and returns the bullet for every position.
            return BULLET
        }

        override val length: Int
            get() = source.length

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // The source performs the slicing and its bounds checks.
            return PasswordCharSequence(source.subSequence(startIndex, endIndex))
        }
    }
}
