/*
 * A no-argument callback that asks the view model to load more items.
 */
package io.obvibex.onlala.presentation.reelmedia

internal class ReelMediaFragmentLoadMoreAction(
    private val fragment: ReelMediaFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadMore()
    }
}
