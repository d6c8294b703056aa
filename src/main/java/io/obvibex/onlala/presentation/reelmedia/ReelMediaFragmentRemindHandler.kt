/*
 * Given an item, asks the view model to toggle its reminder.
 */
package io.obvibex.onlala.presentation.reelmedia

import com.obvibex.io.onappdata.model.Item

internal class ReelMediaFragmentRemindHandler(
    private val fragment: ReelMediaFragment
) : (Item) -> Unit {
    override fun invoke(item: Item) {
        fragment.viewModel.toggleRemind(item)
    }
}
