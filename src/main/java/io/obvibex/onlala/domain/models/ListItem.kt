/*
 * Sealed list entries: Loading and SeeMore markers, or ItemData wrapping a value plus optional
 * ItemState.
 */
package io.obvibex.onlala.domain.models

sealed class ListItem<T> {
    class Loading<T> : ListItem<T>()
    data class ItemData<T>(val data: T, val state: ItemState? = null) : ListItem<T>()
    class SeeMore<T> : ListItem<T>()
}
