package io.obvibex.onlala.presentation.widgets.layout.base

/**
 * When true, detaching from the window only pauses the view instead of destroying it.
 */
interface RecyclerLayout {
    fun setIsRecycler(isRecycle: Boolean)
}
