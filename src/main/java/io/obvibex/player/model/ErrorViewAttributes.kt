/*
 * Configures the error view's icon, texts, text style and close button. hasCloseButton is a var,
 * so it can change after construction.
 */
package io.obvibex.player.model

import android.graphics.drawable.Drawable
import androidx.annotation.StyleRes
import io.obvibex.player.core.R

data class ErrorViewAttributes(
    val errorIcon: Drawable? = null,
    val errorInfoText: String? = null,
    val errorRetryText: String? = null,
    var hasCloseButton: Boolean = false,
    @StyleRes val errorTextAppearance: Int = R.style.MediaPlayerErrorTextAppearance
)
