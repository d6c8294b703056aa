/*
 * Shows a titled horizontal strip of similar items that pages in more as the user scrolls. The
 * caller sets the title and query through bindSimilarItem, which hands the query to
 * SimilarItemViewModel. collectFlows then pushes each emitted list into the adapter and reopens
 * the scroll listener once no load is pending. Scrolling near the end asks the view model for the
 * next page, and item taps are passed on to onItemClickListener.
 */
package io.obvibex.onlala.presentation.widgets.layout.similar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.constant.LayoutType
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.LayoutSimilarItemBinding
import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.widgets.layout.HorizontalItemAdapter
import io.obvibex.onlala.presentation.widgets.layout.LayoutViewModelFactory
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

@AndroidEntryPoint
class SimilarItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Hilt_SimilarItemLayout(context, attrs, defStyleAttr, defStyleRes), OnItemClickListener {

    @Inject
    lateinit var factory: LayoutViewModelFactory

    /**
     * Lazy so the injected factory is read only on first use, not while the view is being
     * constructed.
     */
    private val viewModel: SimilarItemViewModel by lazy {
        ViewModelProvider(this, factory)[SimilarItemViewModel::class.java]
    }

    private val binding: LayoutSimilarItemBinding =
        LayoutSimilarItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Built on the first submitted list; it also wires up the RecyclerView, so the list has no
     * adapter or scroll listener until collectFlows delivers a value.
     */
    private val itemAdapter: HorizontalItemAdapter by lazy {
        val adapter = HorizontalItemAdapter(this)
        binding.rcvItems.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rcvItems.adapter = adapter
        binding.rcvItems.addOnScrollListener(loadMoreListener)
        adapter.layoutType = LayoutType.EPHEMERAL_TALL
        adapter
    }

    private val loadMoreListener: LoadMoreScrollListener by lazy {
        LoadMoreScrollListener {
            viewModel.loadMoreItems()
        }
    }

    var onItemClickListener: OnItemClickListener? = null

    fun bindSimilarItem(@StringRes titleRes: Int, itemQuery: SimilarItemQuery) {
        binding.tvLayoutTitle.setText(titleRes)
        viewModel.bindLayout(itemQuery)
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        collectValue(viewModel.items, scope) {
            itemAdapter.submitList(it)
            // A trailing Loading entry means a page is still in flight; any other list, an empty
            // one included, ends the load so the listener may request the next page.
            if (it.lastOrNull() !is ListItem.Loading) {
                loadMoreListener.onLoadFinished()
            }
        }
    }

    /**
     * The layout argument is dropped, and with no listener set the tap is ignored.
     */
    override fun onItemClicked(item: Item, actionType: ItemActionType, inLayout: Layout?) {
        onItemClickListener?.onItemClicked(item, actionType)
    }
}
