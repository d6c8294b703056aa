/*
 * On each loading flag, the end of a load notifies the load-more listener, and the spinner shows
 * only while loading with no items yet.
 */
package io.obvibex.onlala.presentation.reelmedia

import android.view.View

internal class LoadingVisibilityHandler(private val fragment: ReelMediaFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value) {
            fragment.loadMoreScrollListener.onLoadFinished()
        }
        fragment.binding.pbLoading.visibility = if (value && fragment.reelAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
