/*
 * Lets a reel component ask whether the episode dialog shows.
 */
package io.obvibex.onlala.presentation.reelmedia

interface ReelFragmentDelegate {
    fun isEpisodeDialogShown(): Boolean
}
