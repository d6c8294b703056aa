/*
 * Works out how many thumbnails fit across the screen and how wide each one is, and returns them
 * as the pair (columns, width in pixels).
 */
package io.obvibex.onlala.extensions

import android.content.res.Resources

import io.obvibex.onlala.R

fun Resources.calGridViewThumbSize(
    spanCount: Float?= null,
    paddingH :Int = getDimensionPixelSize(R.dimen.tv_channel_padding_horizontal),
    itemSpacing :Int = getDimensionPixelSize(R.dimen.tv_channel_item_space)
): Pair<Int,Int>{
    val screenWidth: Int = displayMetrics.widthPixels
    val thumbMinTempWidth: Int = getDimensionPixelSize(R.dimen.tv_channel_thumb_width_min)
    // Without spanCount, integer division gives the columns. For example, width 1080, padding 16,
    // spacing 8 and minimum thumb 150 give 1056/158 = 6 columns, and each thumb is then (1048 −
    // 40)/6 = 168.
    val thumbWidth: Float = spanCount?: ((screenWidth - 2 * paddingH + itemSpacing)
            .div((thumbMinTempWidth + itemSpacing)).toFloat())
    val tempWidth: Int =  ((screenWidth
            .minus(2 * paddingH)
            .minus((thumbWidth.minus(1) * itemSpacing))
            .div(thumbWidth)).toInt())
return Pair(thumbWidth.toInt(),tempWidth)
}
