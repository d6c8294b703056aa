/*
 * Creates a ReelLayoutManager on the fragment's context and registers a scroll listener, so each
 * position the manager reports as locked becomes the adapter's playingPos.
 */
package io.obvibex.onlala.presentation.reelmedia

class ReelLayoutManagerFactory(val fragment: ReelMediaFragment) : () -> ReelLayoutManager {
    override fun invoke(): ReelLayoutManager {
        return ReelLayoutManager(fragment.context).apply {
            registerScrollListener(object : ReelLayoutManager.OnScrollListener {
                override fun onCurrentItemLocked(position: Int) {
                    fragment.reelAdapter.playingPos = position
                }
            })
        }
    }
}
