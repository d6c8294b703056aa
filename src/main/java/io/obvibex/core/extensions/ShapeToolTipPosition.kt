/*
 * Lists the two corner placements a tooltip shape can use.
 */
package io.obvibex.core.extensions

enum class ShapeToolTipPosition {
    TOP_RIGHT,
    BOTTOM_LEFT,
}
