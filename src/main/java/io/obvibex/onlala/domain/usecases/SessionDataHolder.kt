/*
 * Holds the episodes for one range, from `from` to `to`.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.Reel.Reel

data class SessionDataHolder(
    val from: Int,
    val to: Int,
    val loaded: Boolean = false,
    val episodes: List<Reel> = listOf()
) {
    /**
     * For example, from 1 and to 20 give "1-20".
     */
    val key = "$from-$to"
    /**
     * True while no episodes are held, whatever `loaded` says.
     */
    val shouldLoad: Boolean
        get() = episodes.isEmpty()
}
