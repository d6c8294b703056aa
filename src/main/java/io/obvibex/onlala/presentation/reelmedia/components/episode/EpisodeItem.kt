/*
 * Models one entry in an episode list, holding its number, the current selection, unlock flags and
 * an optional reel, plus a factory for the always-unlocked trailer entry.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import com.obvibex.io.onappdata.model.Reel.Reel

data class EpisodeItem(
    val id: String,
    val episode: Int,
    val selectedEpisode: Int,
    val unlocked: Boolean = false,
    val shouldUnlock: Boolean = false,
    val reel: Reel? = null,
) {

    /**
     * 该集是否已有对应的剧目数据（[reel] 不为空）。
     */
    fun isAvailable() = reel != null

    /**
     * Each item stores its own copy of the selection, so items show a new selection only once
     * rebuilt.
     */
    fun isSelected() = episode == selectedEpisode

    companion object {
        /**
         * The trailer gets episode 0, so it counts as selected when selectedEpisode is 0.
         */
        fun buildTrailerItem(selectedEpisode: Int, reel: Reel?): EpisodeItem {
            return EpisodeItem(
                id = "0",
                episode = 0,
                selectedEpisode = selectedEpisode,
                unlocked = true,
                reel = reel,
            )
        }
    }
}
