/*
 * Borderless icon-only button: the icon sits at the text start with no gap and takes a fixed size
 * from resources. Its tint is cleared, so the drawable keeps its own colors, and it has no
 * background.
 */
package io.obvibex.player.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import io.obvibex.player.R

class PlayerButtonIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialButton(context, attrs, defStyleAttr) {
    init {
        iconGravity = ICON_GRAVITY_TEXT_START
        iconPadding = 0
        iconSize = resources.getDimensionPixelSize(R.dimen.player_button_icon_size)
        iconTint = null
        setBackgroundResource(0)
    }
}
