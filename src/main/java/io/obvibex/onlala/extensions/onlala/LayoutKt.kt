/*
 * Derives display properties of a layout: whether it leads with a trailer, and a left-to-right
 * linear rectangle gradient built from its server colors.
 */
package io.obvibex.onlala.extensions.onlala

import android.graphics.drawable.GradientDrawable
import com.obvibex.io.onappdata.model.Layout
import io.obvibex.onlala.domain.models.list.TrailerItem
import io.obvibex.onlala.extensions.toColor

/**
 * False for an empty list; only the first item's type is checked.
 */
val Layout.isTrailer get() = items.data.isNotEmpty() && items.data.first() is TrailerItem

/*Utils parse color had opacity in server*/
private fun String?.prepareOpacityColor() =
    this?.let { if (it.length == 9) it.replaceFirst("#00", "#") else it }

/**
 * Each color first loses a "#00" prefix when nine characters long, so "#00FF8800" becomes opaque
 * "#FF8800"; other nine-character values parse as #AARRGGBB. Null when either color is missing or
 * unparseable.
 */
val Layout.gradientDrawable
    get() = gradientColor?.startColor.prepareOpacityColor()?.toColor()?.let { startColor ->
        gradientColor?.endColor.prepareOpacityColor()?.toColor()?.let { endColor ->
            GradientDrawable().apply {
                colors = intArrayOf(startColor, endColor)
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
            }
        }
    }
