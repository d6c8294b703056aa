package io.obvibex.onlala.presentation.reelmedia.components.episode

/**
 * For example, with (1, 20), episodes 0 and 20 are selected, while 21 and null are not.
 */
data class SessionItem(val from: Int, val to: Int) {
    fun isSelected(episode: Int?): Boolean {
        // Episode 0 belongs to the session that starts at 1
        val isNoEpisode = episode == 0 && from == 1
        return (episode in from..to) || isNoEpisode
    }
}
