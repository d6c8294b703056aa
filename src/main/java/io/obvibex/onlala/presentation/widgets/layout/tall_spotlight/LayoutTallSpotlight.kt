/*
 * Wires a view model's item state into a snapping RecyclerView and keeps one selected position in
 * step with the scroll. bindLayout passes data to the view model. collectFlows shows the progress
 * bar, the list or the error view from the items flow, and the first successful list jumps to the
 * view model's start index. Scrolling that comes to rest, and a host call to reselectSpotlight,
 * selects the fully visible item. onHidden clears that selection, and moveToNextItem advances from
 * it, so selectedPosition is the state these paths share.
 */
package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.databinding.LayoutTallSpotlightBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.presentation.home.HomeItem
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutItemClickable
import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.spotlight_adapter.OnSpotlightCallback
import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.spotlight_adapter.SpotlightViewHolder
import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.spotlight_adapter.TallSpotlightAdapter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * A horizontal, page-snapping list of tall spotlight items that loops: the view model repeats the
 * items on both sides and the list starts on the middle copy. The snapped item plays its trailer;
 * when it ends the list moves to the next item. The indicator shows the position among the real
 * items.
 */
@AndroidEntryPoint
class LayoutTallSpotlight @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : Hilt_LayoutTallSpotlight(context, attrs, defStyleAttr, defStyleRes),
    LayoutItemClickable<OnItemClickListener>,
    OnSpotlightCallback {

    /**
     * Set by the Hilt base constructor before this class's initializers run, and read only through
     * the lazy viewModel.
     */
    @Inject
    lateinit var factory: LayoutTallSpotlightViewModelFactory

    /**
     * Lazy so the injected factory is read on first use. This view is the ViewModelStoreOwner, so
     * the view model is scoped to it.
     */
    private val viewModel: LayoutTallSpotlightViewModel by lazy {
        ViewModelProvider(this, factory)[LayoutTallSpotlightViewModel::class.java]
    }

    /**
     * Inflated and attached during construction, so the child views exist before init wires them.
     */
    private val binding: LayoutTallSpotlightBinding =
        LayoutTallSpotlightBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The adapter gets this view as its OnSpotlightCallback, which receives onItemClick and
     * moveToNextItem.
     */
    private val spotlightAdapter = TallSpotlightAdapter(this)

    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Adapter position of the selected item. It is NO_POSITION before the first selection and
     * after onHidden, and then moveToNextItem does nothing.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    init {
        binding.rcvItem.apply {
            layoutManager = linearLayoutManager
            adapter = spotlightAdapter
            itemAnimator = null
            // The snap helper brings each fling to rest on one item, so on idle
            // findFirstCompletelyVisibleItemPosition names that item.
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Selecting only when idle keeps passing positions from switching holders on
                    // and off. A NO_POSITION result, when no item is fully visible, is ignored by
                    // selectPosition.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        selectPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition())
                    }
                }
            })
        }
        binding.errorView.setOnActionButtonClicked {
            // Hidden before the reload so the old error does not stay up while the new request
            // runs.
            binding.errorView.visibility = GONE
            viewModel.reload()
        }
    }

    fun bindLayout(data: HomeItem.LayoutItem) {
        viewModel.bindLayout(data)
    }

    override fun setOnClickedListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // Each state sets the progress bar first and then whether the list or the error view
        // shows. Loading leaves the list's visibility as it was.
        viewModel.items.collectValue(scope) { data ->
            binding.pbLoading.visibility = if (data is ApiData.Loading) VISIBLE else GONE
            when (data) {
                is ApiData.Success -> {
                    binding.errorView.visibility = GONE
                    binding.rcvItem.visibility = VISIBLE
                    // The callback runs after the new list is applied, so the start index refers
                    // to it.
                    spotlightAdapter.submitList(data.data) {
                        // The start index is used once, so a later list update keeps the position.
                        viewModel.startIndexOfLoop?.let { startIndex ->
                            viewModel.clearStartIndex()
                            // The jump is instant. Indicator setup and selection are posted so
                            // they run after layout has placed the holders. Example: with a start
                            // index of 5 and 5 real items, the indicator shows 5 % 5 = 0.
                            linearLayoutManager.scrollToPosition(startIndex)
                            binding.viewIndicator.post {
                                // The indicator is sized by the count of real items, not the
                                // adapter count, with the first one marked.
                                binding.viewIndicator.initIndicator(viewModel.coreItemSize, 0)
                            }
                            binding.rcvItem.post { selectPosition(startIndex) }
                        }
                    }
                }
                is ApiData.Failed -> {
                    binding.rcvItem.visibility = GONE
                    binding.errorView.visibility = VISIBLE
                    binding.errorView.updateError(data.error)
                }
                is ApiData.Loading -> {
                    binding.errorView.visibility = GONE
                }
            }
        }
    }

    /**
     * Stops the trailer of the selected item, for when the layout is scrolled out of sight.
     */
    fun onHidden() {
        // Every attached holder is paused, not only the selected one. Clearing the selection then
        // stops moveToNextItem until a scroll or reselectSpotlight selects again.
        forEachVisibleHolder { it.pause() }
        selectedPosition = RecyclerView.NO_POSITION
    }

    /**
     * Selects the snapped item again, so its trailer plays after the layout comes back into sight.
     */
    fun reselectSpotlight() {
        selectPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition())
    }

    override fun moveToNextItem() {
        val current = selectedPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        // There is no wrap-around: on the last adapter item the call does nothing.
        if (current + 1 < spotlightAdapter.itemCount) {
            // When the smooth scroll ends, the idle state makes the scroll listener select the new
            // item.
            binding.rcvItem.smoothScrollToPosition(current + 1)
        }
    }

    override fun onItemClick(item: SpotlightItem) {
        // The layout comes from the view model's bound data, or is null if nothing is bound.
        onItemClickListener?.onItemClicked(item.item, ItemActionType.ITEM_CLICK, viewModel.layoutData?.layout)
    }

    private fun selectPosition(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        selectedPosition = position
        // Each attached holder is told whether it is the selected one, so the previous selection
        // is switched off in the same pass.
        forEachVisibleHolder { holder ->
            holder.onViewHolderSelectedChanged(holder.bindingAdapterPosition == position)
        }
        val coreSize = viewModel.coreItemSize
        if (coreSize > 0) {
            // The modulo maps a copy back to its real item: with 4 real items, adapter position 9
            // marks indicator 1. A size of 0 is skipped to avoid division by zero.
            binding.viewIndicator.updateSelectedIndex(position % coreSize)
        }
    }

    private fun forEachVisibleHolder(action: (SpotlightViewHolder) -> Unit) {
        // Only holders attached to the RecyclerView are reached. Holders bound later get no
        // selection call from here.
        for (i in 0 until binding.rcvItem.childCount) {
            val holder = binding.rcvItem.getChildViewHolder(binding.rcvItem.getChildAt(i))
            (holder as? SpotlightViewHolder)?.let(action)
        }
    }
}
