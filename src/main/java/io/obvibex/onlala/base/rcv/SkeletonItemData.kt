/*
 * Plain data holder supplying a drawable resource for skeleton placeholder rows.
 */
package io.obvibex.onlala.base.rcv

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class SkeletonItemData(
    @DrawableRes override val skeletonRes: Int
) : SkeletonItem
