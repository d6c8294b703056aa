/*
 * Marks the remind button as selected or unselected from the incoming flag.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

internal class CollectFlowsRemindSelected(private val dialog: ReelSeriesEpisodeDialog) :
    (Boolean) -> Unit {
    override fun invoke(isShowing: Boolean) {
        dialog.binding.btnRemind.isSelected = isShowing
    }
}
