/*
 * Shows one home-screen layout as a titled horizontal row of items over an image or gradient
 * background, keeping its data in a view model built from the injected factory. bindLayout hands
 * the data to the view model, sets the background and, when a layout type is present, the
 * adapter's type and the row height. collectFlows must then run in a coroutine so that the title
 * and item list reach the views. Item clicks come back through onItemClicked and go to the
 * registered listener together with the layout the view model holds.
 */
package io.obvibex.onlala.presentation.widgets.layout.watching

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.constant.LayoutType
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.data
import io.obvibex.onlala.databinding.LayoutViewBinding
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.onlala.gradientDrawable
import io.obvibex.onlala.extensions.onlala.getThumbSize
import io.obvibex.onlala.presentation.home.HomeItem
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.widgets.layout.HorizontalItemAdapter
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutItemClickable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class LayoutWatching @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : Hilt_LayoutWatching(context, attrs, defStyleAttr, defStyleRes),
    LayoutItemClickable<OnItemClickListener>,
    OnItemClickListener {

    /**
     * Read by the lazy viewModel, so injection must finish before bindLayout or collectFlows first
     * runs.
     */
    @Inject
    lateinit var factory: LayoutWatchingViewModelFactory

    private var onItemClickListener: OnItemClickListener? = null

    private val binding: LayoutViewBinding =
        LayoutViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val backgroundView: ImageView
        get() = binding.ivLayoutBackground

    private val viewModel by lazy { ViewModelProvider(this, factory)[LayoutWatchingViewModel::class.java] }

    /**
     * Built on first access, which is also when the RecyclerView gets its horizontal layout
     * manager and this adapter; the adapter is given this view.
     */
    private val itemAdapter by lazy {
        HorizontalItemAdapter(this).also {
            binding.rcvItems.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rcvItems.adapter = it
        }
    }

    /**
     * A null layout type leaves the adapter type and row height as an earlier bind set them.
     */
    fun bindLayout(data: HomeItem.LayoutItem) {
        viewModel.bindLayout(data)
        setLayoutBackground(data.layout)
        data.layout.layoutType?.let {
            itemAdapter.layoutType = it
            setLayoutHeight(it)
        }
    }

    override fun setOnClickedListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * The URL takes priority, and the gradient is tried only when setBackgroundUrl returns false.
     * For example, an empty URL string still shows the image view, then the gradient replaces its
     * background, or with no gradient the view becomes GONE.
     */
    private fun setLayoutBackground(layout: Layout) {
        if (setBackgroundUrl(layout).not()) {
            layout.gradientDrawable?.let {
                backgroundView.background = it
                backgroundView.visibility = View.VISIBLE
            } ?: run { backgroundView.visibility = View.GONE }
        }
    }

    // Shows the image for any non-null URL; returns true only when the URL is non-empty.
    private fun setBackgroundUrl(layout: Layout): Boolean {
        var hasUrl = false
        layout.backgroundUrl?.let {
            hasUrl = it.isNotEmpty()
            backgroundView.visibility = View.VISIBLE
            backgroundView.displayAdaptiveImage(layout.backgroundUrl)
        }
        return hasUrl
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        viewModel.layoutData.collectData(scope) {
            binding.tvLayoutTitle.text = it.layout.localisedName
        }
        // Any emission, even an empty list, makes the list visible and hides the error view;
        // nothing in this view reverses either.
        viewModel.items.collectValue(scope) {
            binding.rcvItems.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            itemAdapter.submitList(it)
        }
    }

    /**
     * The incoming inLayout is ignored. The layout passed on is the view model's current one, or
     * null when layoutData holds no data.
     */
    override fun onItemClicked(item: Item, actionType: ItemActionType, inLayout: Layout?) {
        onItemClickListener?.onItemClicked(item, actionType, viewModel.layoutData.data?.layout)
    }

    /**
     * The row's minimum height is this layout type's thumbnail width dimension converted through
     * its aspect ratio. This reserves the row's height even while the list is empty.
     */
    private fun setLayoutHeight(layoutType: LayoutType) {
        val thumbSize = layoutType.getThumbSize()
        binding.rcvItems.minimumHeight = thumbSize.aspectRatio.calHeight(resources.getDimensionPixelSize(thumbSize.widthRes))
    }
}
