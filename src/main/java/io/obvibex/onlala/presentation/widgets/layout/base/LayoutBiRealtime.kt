package io.obvibex.onlala.presentation.widgets.layout.base

/**
 * A refresh hook a layout implements. No data is passed, so the layout refreshes from its own
 * state.
 */
interface LayoutBiRealtime {
    fun onBiRealtimeRefresh()
}
