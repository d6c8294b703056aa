/*
 * Scrolls the episode pager to the session that reports itself selected for the given id.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

internal class CollectFlowsPagerPosition(private val dialog: ReelSeriesEpisodeDialog) :
    (kotlin.Pair<Int?, List<SessionItem>>) -> Unit {
    override fun invoke(pair: kotlin.Pair<Int?, List<SessionItem>>) {
        val selectedId: Int? = pair.first
        val list: List<SessionItem> = pair.second
        val viewPager = dialog.binding.viewPager
        // The lookup runs 500 ms later on the pager's message queue. If no session matches,
        // indexOfFirst returns -1 and the pager keeps its current page.
        viewPager.postDelayed({
            val pagerIndex = list.indexOfFirst { it.isSelected(selectedId) }
            if (pagerIndex >= 0 && pagerIndex < list.size) {
                dialog.binding.viewPager.setCurrentItem(pagerIndex)
            }
        }, 500L)
    }
}
