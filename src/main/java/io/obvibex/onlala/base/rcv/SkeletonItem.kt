/*
 * Contract exposing a drawable resource used to draw a skeleton placeholder.
 */
package io.obvibex.onlala.base.rcv

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
interface SkeletonItem {
    @get:DrawableRes
    val skeletonRes: Int
}
