/*
 * Sets the current-episode label from a selected id and its reel, and leaves the label untouched
 * if either is null.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import com.obvibex.io.onappdata.model.Reel.Reel

internal class CollectFlowsEpisodeLabel(private val dialog: ReelSeriesEpisodeDialog) :
    (kotlin.Pair<Int?, com.obvibex.io.onappdata.model.Reel.Reel?>) -> Unit {
    override fun invoke(pair: kotlin.Pair<Int?, Reel?>) {
        val selectedId: Int? = pair.first
        val selectedEpisodeReel: Reel? = pair.second
        if (selectedEpisodeReel != null && selectedId != null) {
            // A positive id shows position over total: id 3 in a reel with totalEpisode 20 gives
            // the episodes string followed by " (3/20)". Zero or a negative id shows the trailer
            // string in the brackets instead.
            val text = dialog.getString(
                io.obvibex.onlala.R.string.episodes
            ) + " (${
                    if (selectedId > 0) {
                        "$selectedId/${selectedEpisodeReel.totalEpisode}"
                    } else {
                        dialog.getString(
                            io.obvibex.onlala.R.string.general_trailer
                        )
                    }
                })"
            dialog.binding.currentEpisode.text = text
        }
    }
}
