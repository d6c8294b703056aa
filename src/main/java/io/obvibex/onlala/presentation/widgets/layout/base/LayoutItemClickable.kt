package io.obvibex.onlala.presentation.widgets.layout.base

/**
 * In LayoutBaseView, passing null clears the listener, and a non-null listener is wrapped.
 */
interface LayoutItemClickable<T> {
    fun setOnClickedListener(listener: T?)
}
