/*
 * Optional item state; isFollow defaults to null when not set.
 */
package io.obvibex.onlala.domain.models

data class ItemState(
    val isFollow: Boolean? = null,
)
