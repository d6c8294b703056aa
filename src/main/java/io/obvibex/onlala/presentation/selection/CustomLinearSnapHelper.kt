package io.obvibex.onlala.presentation.selection

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snap helper attached by SliderLayoutManager: after a scroll or fling the child closest to the
 * center of the list is snapped to the center, where SliderLayoutManager reads the selection.
 */
class CustomLinearSnapHelper : LinearSnapHelper()
