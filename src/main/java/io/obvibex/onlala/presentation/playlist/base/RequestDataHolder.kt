/*
 * Immutable request parameters; keyRequest defaults to the creation time.
 */
package io.obvibex.onlala.presentation.playlist.base

data class RequestDataHolder(
    val keywords: String? = null,
    val implicit: Boolean = false,
    val reload: Boolean = false,
    val keyRequest: Long = System.currentTimeMillis()
)
