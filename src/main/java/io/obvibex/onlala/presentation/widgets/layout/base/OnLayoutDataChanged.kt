package io.obvibex.onlala.presentation.widgets.layout.base

/**
 * Receives the whole new list untyped, so implementations must cast the elements.
 */
interface OnLayoutDataChanged {
    fun onDataChanged(data: List<Any>)
}
