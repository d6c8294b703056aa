/*
 * Forwards each ViewPager2 page selection to the dialog's view model as a tab selection, by
 * position.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import androidx.viewpager2.widget.ViewPager2

class DialogPageChangeCallback(private val dialog: ReelSeriesEpisodeDialog) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Keeps the base callback's handling before the view model is told.
        super.onPageSelected(position)
        dialog.viewModel.onTabSelected(position)
    }
}
