/*
 * Scroll listener that calls onLoadMore once when the last visible row comes within
 * numOfItemBeforeLoad of the end. It then stays quiet until onLoadFinished clears the loading
 * flag.
 */
package io.obvibex.onlala.base.rcv

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class LoadMoreScrollListener(
    private val numOfItemBeforeLoad: Int = 1,
    private var isLoading: Boolean = false,
    private val onLoadMore: () -> Unit,
) : RecyclerView.OnScrollListener() {
    
    /**
     * Must be called after every load finishes, otherwise no further loads are triggered.
     */
    fun onLoadFinished() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val adapter = recyclerView.adapter ?: return
        // Any layout manager that is not a LinearLayoutManager (or its subclass) disables the
        // check.
        val layoutManager = recyclerView.layoutManager
            .takeIf { it is LinearLayoutManager } as? LinearLayoutManager ?: return
        // With 20 items and the default of 1, loading starts once position 19 is the last visible
        // row.
        if (!isLoading && adapter.itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - numOfItemBeforeLoad) {
            isLoading = true
            onLoadMore()
        }
    }
}
