/*
 * Fills the tooltip message and shows one pointer shape chosen by position.
 */
package io.obvibex.core.extensions

import android.view.View
import io.obvibex.core.databinding.LayoutToolTipRewardLoginPromoteBinding

fun LayoutToolTipRewardLoginPromoteBinding.bind(message: String, position: ShapeToolTipPosition) {
    tvMessage.text = message
    // BOTTOM_LEFT hides the top-right shape but keeps its space; other positions remove the
    // bottom-left one.
    shapeTopRight.visibility = if (position == ShapeToolTipPosition.BOTTOM_LEFT) View.INVISIBLE else View.VISIBLE
    shapeBottomLeft.visibility = if (position == ShapeToolTipPosition.BOTTOM_LEFT) View.VISIBLE else View.GONE
}
