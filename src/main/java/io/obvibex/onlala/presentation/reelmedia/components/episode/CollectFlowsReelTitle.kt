/*
 * Shows the selected reel's localised title. The status badge and the remind button are shown only
 * while the reel is updating, and hidden otherwise.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import android.view.View

import com.obvibex.io.onappdata.model.Reel.Reel

import io.obvibex.onlala.extensions.onlala.isUpdating

internal class CollectFlowsReelTitle(private val dialog: ReelSeriesEpisodeDialog) :
    (Reel) -> Unit {
    override fun invoke(selectedReel: Reel) {
        dialog.binding.tvTitle.text = selectedReel.localisedTitle
        val seriesStatusVisibility = if (selectedReel.isUpdating) View.VISIBLE else View.GONE
        dialog.binding.seriesStatusBadge.visibility = seriesStatusVisibility
        // This test is inverted, but its branches are swapped too, so the button's visibility
        // always matches the badge's.
        val isReminder = if (!selectedReel.isUpdating) View.GONE else View.VISIBLE
        dialog.binding.btnRemind.visibility = isReminder
    }
}
