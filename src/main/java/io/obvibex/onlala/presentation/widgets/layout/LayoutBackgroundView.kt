/*
 * Shows a layout section as a horizontal item carousel with a title, an icon, and a background
 * taken from either a network image or a gradient. bindLayout sizes the list from the layout
 * type's thumbnail size and passes the layout type to the adapter. collectFlows connects
 * view-model flows to the list, the progress bar and the error view, and the layout data flow
 * refreshes the title and icon. Paging is driven by the scroll listener, which also shrinks and
 * fades the title as the list scrolls.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.constant.BackgroundType
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.LayoutBackgroundViewBinding
import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.extensions.displayImageWhenReady
import io.obvibex.onlala.extensions.onlala.gradientDrawable
import io.obvibex.onlala.extensions.onlala.getThumbSize
import io.obvibex.onlala.extensions.toColor
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.LayoutData
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutBaseView
import kotlinx.coroutines.CoroutineScope

class LayoutBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LayoutBaseView(context, attrs, defStyleAttr, defStyleRes), OnItemClickListener {

    private val binding: LayoutBackgroundViewBinding =
        LayoutBackgroundViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lazy, so viewModel is not touched until the listener is first needed; each load-more trigger
     * calls loadMoreItems.
     */
    private val loadMoreListener by lazy {
        BackgroundViewScrollListener(onLoadMore = { viewModel.loadMoreItems() })
    }

    /**
     * The first access to the adapter also attaches the horizontal layout manager, the adapter and
     * the load-more listener to rcvItems, so this RecyclerView setup runs only once.
     */
    private val itemAdapter by lazy {
        HorizontalItemAdapter(this).also {
            binding.rcvItems.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rcvItems.adapter = it
            binding.rcvItems.addOnScrollListener(loadMoreListener)
        }
    }

    override val backgroundView: ImageView
        get() = binding.ivLayoutBackground

    init {
        // Retry hides the error and requests the first page again; the items collector makes the
        // list visible once new items arrive.
        binding.errorView.setOnActionButtonClicked {
            binding.errorView.visibility = View.GONE
            viewModel.loadFirstPageItems()
        }
    }

    override fun bindLayout(data: LayoutData) {
        data.layout.layoutType?.getThumbSize()?.apply {
            // The list height is the thumbnail height, derived from the width dimension through
            // the aspect ratio, so the carousel fits one row of thumbnails.
            val thumbHeight = aspectRatio.calHeight(resources.getDimensionPixelSize(widthRes))
            binding.rcvItems.layoutParams = binding.rcvItems.layoutParams.apply {
                height = thumbHeight
            }
        }
        super.bindLayout(data)

        data.layout.layoutType?.apply {
            itemAdapter.layoutType = this
        }

        // A missing or blank colour leaves the title colour and icon tint unchanged.
        data.layout.nameTextColor?.takeIf { it.isNotNullOrBlank() }?.toColor()?.let {
            binding.tvLayoutTitle.setTextColor(it)
            binding.ivLayoutIcon.imageTintList = ColorStateList.valueOf(it)
        }
    }

    override fun setLayoutBackground(layout: Layout) {
        when (layout.backgroundType) {
            BackgroundType.BACKGROUND_IMAGE -> {
                // A background URL that URLUtil does not accept as http or https changes nothing
                // here; the background view is not hidden.
                layout.backgroundUrl.takeIf { URLUtil.isNetworkUrl(it) }?.let {
                    applyImageBackground(it) { layout.gradientDrawable }
                }
            }
            BackgroundType.BACKGROUND_GRADIENT_COLORS -> {
                applyGradientBackground(layout.gradientDrawable)
            }
            else -> {
                backgroundView.visibility = View.GONE
            }
        }
    }

    private fun applyGradientBackground(gradient: GradientDrawable?) {
        // A null gradient hides the background view entirely.
        backgroundView.isVisible = gradient != null
        gradient?.let {
            backgroundView.background = it
        }
    }

    private fun applyImageBackground(imageUrl: String, gradientSupplier: () -> GradientDrawable?) {
        // The large spacing is applied before the load starts; if the load fails, the spacing is
        // reverted and the gradient is drawn on the root view instead.
        updateMarginAfterLoadBackground(true)
        binding.ivLayoutBackground.displayImageWhenReady(
            imageUrl,
            onLoadCompleted = { bitmap ->
                postDelayed({
                    // This runs 200 ms after load; the old drawable is cleared before the new
                    // bitmap is set.
                    binding.ivLayoutBackground.setImageDrawable(null)
                    binding.ivLayoutBackground.setImageBitmap(bitmap)
                },200)
            },
            onLoadFailed = {
                updateMarginAfterLoadBackground(false)
                gradientSupplier()?.let {
                    binding.ivLayoutIcon.isVisible = true
                    binding.root.background = it
                }
            }
        )
    }

    private fun updateMarginAfterLoadBackground(isLoadingSuccessful: Boolean) {
        // Invisible rather than gone, so the image view still reserves its space when the load
        // fails.
        binding.ivLayoutBackground.isInvisible = !isLoadingSuccessful

        // On success the list gets margin_huge on top and margin_xx below; on failure both are
        // margin.
        val (margin, padding) = if (isLoadingSuccessful)
            resources.getDimensionPixelSize(R.dimen.margin_huge) to resources.getDimensionPixelSize(R.dimen.margin_xx)
        else resources.getDimensionPixelSize(R.dimen.margin) to resources.getDimensionPixelSize(R.dimen.margin)

        binding.rcvItems.layoutParams = binding.rcvItems.layoutParams.apply {
            // The cast requires rcvItems' parent to supply MarginLayoutParams, otherwise it throws
            // ClassCastException.
            this as ViewGroup.MarginLayoutParams
            topMargin = margin
            bottomMargin = padding
        }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        collectData(viewModel.layoutData, scope) {
            bindLayoutInfo(it.layout)

        }

        collectValue(viewModel.items, scope) {
            binding.rcvItems.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            itemAdapter.submitList(it)
            // A trailing Loading placeholder means a page is still pending; any other last item
            // ends the load so the listener can fire again.
            if(it.lastOrNull() !is ListItem.Loading){
                loadMoreListener.onLoadFinished()
            }
        }

        collectValue(viewModel.showLoading, scope) {
            binding.pbLoading.isVisible = it
        }

        collectData(viewModel.error, scope) {
            // Invisible keeps the list's height in the layout while the error view is shown.
            binding.rcvItems.visibility = View.INVISIBLE
            binding.pbLoading.visibility = View.GONE
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.updateError(it)

        }
    }

    override fun onItemClicked(item: Item, actionType: ItemActionType, inLayout: Layout?) {
        // The containing layout is dropped; only the item and action are forwarded.
        onItemClickListener?.onItemClicked(item, actionType)
    }

    private fun bindLayoutInfo(layout: Layout) {
        // Set thumb icon
        layout.iconUrl?.takeIf { it.isNotBlank() }?.let {
            // Hyphens in the icon name become underscores to form a drawable name; getIdentifier
            // returns 0 when no match exists, which the next check filters out.
            resources.getIdentifier(it.replace("-", "_"), "drawable", context.packageName)
        }?.takeIf { it > 0 }?.apply {
            // The icon shows only for gradient backgrounds or when there is no background URL; the
            // divider follows the icon's visibility.
            binding.ivLayoutIcon.isVisible = layout.backgroundType == BackgroundType.BACKGROUND_GRADIENT_COLORS || layout.backgroundUrl.isNullOrBlank()
            binding.viewDivider.isVisible = binding.ivLayoutIcon.isVisible
            binding.ivLayoutIcon.setImageResource(this)
        }

        // Set title
        binding.tvLayoutTitle.text = layout.localisedName.takeIf { it != null && it.isNotBlank() } ?: layout.name
    }

    inner class BackgroundViewScrollListener(onLoadMore: () -> Unit) :
        LoadMoreScrollListener(onLoadMore = onLoadMore){
        /**
         * The scroll distance over which the title fully fades, equal to the title width plus the
         * thumbnail width.
         */
        private val maxWidthTitle =
            resources.getDimensionPixelSize(R.dimen.top_ten_title_width) +
                    resources.getDimensionPixelSize(R.dimen.top_ten_thumbnail_width)
        /**
         * Net horizontal offset; scrolling back with negative dx reduces it and restores the
         * title.
         */
        private var overallXScroll = 0f

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            overallXScroll += dx

            if(overallXScroll <= maxWidthTitle){
                // Example: with maxWidthTitle at 400 px and 100 px scrolled, the scale and alpha
                // become 0.75. Past the maximum, no update runs, so the title keeps its last
                // value.
                val scale = 1 - overallXScroll / maxWidthTitle
                binding.layoutTitle.scaleX = scale
                binding.layoutTitle.scaleY = scale
                binding.layoutTitle.alpha = scale
            }
        }
    }
}
