/*
 * Wraps one playlist entry's typed payload with display fields and selection flags. progress and
 * episode read only a Reel payload and give 0 for any other type.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.constant.FactType

data class PlaylistDataItem<T>(
    val id: String,
    val data: T,
    val title: String,
    val thumbUrl: String?,
    val isSelected: Boolean = false,
    val isSelectorMode: Boolean = false,
    val syncAtSeconds: Long = 0L,
    val factType: FactType? = null
) : PlaylistItem {

    /**
     * Truncated percent of episodes reached: episode 3 of totalEpisode 8 gives 37. A zero total
     * returns 0 before dividing.
     */
    val progress: Int
        get() {
            return try {
                when (val item = data) {
                    is Reel -> if (item.totalEpisode == 0) 0
                    else ((item.episode.toFloat() / item.totalEpisode) * 100).toInt()
                    else -> 0
                }
            } catch (ex: Exception) {
                0
            }
        }

    val episode: Int get() = (data as? Reel)?.episode ?: 0
}
