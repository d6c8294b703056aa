/*
 * Shows a carousel of item thumbnails fed by the view model inherited from LayoutBaseView, with a
 * progress bar and an error view that has a retry button. The init block routes carousel taps back
 * to viewModel.items by position and passes the tapped entry's data to onItemClickListener.
 * collectFlows pushes thumbnail URL and exclusive-flag pairs into the carousel and ties the
 * progress bar to showLoading. On an error it swaps the spinner for the error view, whose retry
 * hides it again and reloads the first page.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import com.obvibex.io.onappdata.model.Item

import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.databinding.LayoutHighlightWideViewBinding
import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.extensions.onlala.isExclusiveContent
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.widgets.CarouseView
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutBaseView

import kotlinx.coroutines.CoroutineScope

class LayoutHighlightWideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LayoutBaseView(context, attrs, defStyleAttr, defStyleRes), CarouseView.OnPageChangeCallback {
    private val binding =
        LayoutHighlightWideViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.carouselView.onPageChangeCallback = this
        binding.carouselView.onItemClickListener = object : CarouseView.OnItemClickCallback {
            override fun onClicked(position: Int) {
                // The tap position indexes the current items list directly, and entries that are
                // not ItemData have no data, so a tap on them does nothing.
                viewModel.items.value[position].data?.let { data ->
                    onItemClickListener?.onItemClicked(data, ItemActionType.ITEM_CLICK)
                }
            }
        }
        binding.errorView.setOnActionButtonClicked {
            binding.errorView.visibility = View.GONE
            // The error view is hidden before the reload, so a later error can show it again.
            viewModel.loadFirstPageItems()
        }
    }

    private val ListItem<Item>.data: Item?
        get() = (this as? ListItem.ItemData<Item>)?.data

    /**
     * Entries that are not items map to an empty URL instead of being dropped, which keeps
     * carousel positions aligned with viewModel.items for the click lookup.
     */
    private val ListItem<Item>.thumbUrl: String
        get() = (this as? ListItem.ItemData<Item>)?.data?.thumbnailUrl ?: ""

    private val ListItem<Item>.isExclusiveContent: Boolean
        get() = data?.isExclusiveContent ?: false

    override val backgroundView: ImageView
        get() = binding.ivLayoutBackground

    override suspend fun collectFlows(scope: CoroutineScope) {
        viewModel.items.collectValue(scope) { items ->
            binding.carouselView.bindUrls(items.map { item -> item.thumbUrl to item.isExclusiveContent })
        }
        viewModel.showLoading.collectValue(scope) { showLoading ->
            binding.pbLoading.isVisible = showLoading
        }
        viewModel.error.collectData(scope) { error ->
            binding.pbLoading.visibility = View.GONE
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.updateError(error)
        }
    }

    override fun onPageChanged(position: Int) {
    }
}
