/*
 * Renders one home-screen layout section as a horizontal list. bindLayout applies the layout type,
 * the title colour and an optional network background. collectFlows subscribes to the view model
 * so that the title, item list, loading, error and snackbar states update the bound views. Each
 * item emission passes through updateLayoutManager, which picks a horizontal grid or linear
 * manager, before itemAdapter receives it, and loadMoreListener drives paging. Item clicks return
 * through onItemClicked: remind actions are handled here, and every other action is forwarded with
 * the current layout.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.constant.LayoutType
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.LayoutViewBinding
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import io.obvibex.onlala.domain.models.AspectRatio
import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.extensions.calGridViewThumbSize
import io.obvibex.onlala.extensions.displayImageWhenReady
import io.obvibex.onlala.extensions.screenWidth
import io.obvibex.onlala.extensions.toColor
import io.obvibex.onlala.extensions.onlala.getThumbSize
import io.obvibex.onlala.extensions.onlala.handleToggleRemind
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.LayoutData
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutBaseView
import io.obvibex.onlala.presentation.widgets.layout.base.OnLayoutDataChanged
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope

class LayoutGeneralView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LayoutBaseView(context, attrs, defStyleAttr, defStyleRes), OnItemClickListener {

    /**
     * Called on each item emission with the Item values unwrapped from ListItem.ItemData entries;
     * loading rows and other list entries are dropped.
     */
    var onLayoutDataChanged: OnLayoutDataChanged? = null

    companion object {
        /**
         * Upper bound on the span count, which is the number of rows in the horizontal grid used
         * for VERTICAL_TALL_GRID.
         */
        const val MAX_VERTICAL_TALL_ROW = 3
        /**
         * The unused share of the screen width, halved, is added to non-zero snap distances; on a
         * 1000 px screen that is (1000 × 0.08) / 2 = 40 px.
         */
        const val VERTICAL_TALL_WIDTH_PERCENT = .92
    }

    internal val binding = LayoutViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    private val spacingBetweenLayout by lazy {
        resources.getDimensionPixelSize(R.dimen.margin_xx)
    }

    internal val loadMoreListener by lazy {
        LoadMoreScrollListener {
            viewModel.loadMoreItems()
        }
    }
    /**
     * The first access, from bindLayout or from the items collector, attaches the adapter and the
     * load-more listener to rcvItems; lazy keeps either from being added twice.
     */
    internal val itemAdapter by lazy {
        HorizontalItemAdapter(this).also { adapter ->
            binding.rcvItems.adapter = adapter
            binding.rcvItems.addOnScrollListener(loadMoreListener)
        }
    }

    /**
     * Null when asActivity finds no activity for the context; that null is passed on to the remind
     * handling as is.
     */
    private val permissionNotificationController by lazy {
        context.asActivity()?.let {
            PermissionNotificationController(WeakReference(it))
        }
    }


    init {
        // Retry hides the error view and asks for the first page again; rcvItems becomes visible
        // again only when the items flow next emits.
        binding.errorView.setOnActionButtonClicked {
            binding.errorView.isVisible = false
            viewModel.loadFirstPageItems()
        }

        //Disable item change animations
        binding.rcvItems.itemAnimator = null
    }

    /**
     * A null layoutType leaves the adapter type and the minimum height unchanged. The background
     * loads only for http or https URLs, and otherwise its visibility is left as it was.
     */
    override fun bindLayout(data: LayoutData) {
        super.bindLayout(data)

        data.layout.layoutType?.let { type ->
            itemAdapter.layoutType = type
            setLayoutHeight(type)
        }

        data.layout.nameTextColor.toColor()?.let {
            binding.tvLayoutTitle.setTextColor(it)
        }

        data.layout.backgroundUrl
            .takeIf { URLUtil.isNetworkUrl(it) }
            ?.let {
                with(binding.ivLayoutBackground) {
                    displayImageWhenReady(
                        url = it,
                        onLoadCompleted = { isVisible = true },
                        onLoadFailed = { isVisible = false }
                    )
                }
            }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        viewModel.layoutData.collectData(scope) { layoutData ->
            binding.tvLayoutTitle.text = layoutData.layout.localisedName
                ?: layoutData.layout.name

            // The title is set before this branch so that bindShort can fall back to the
            // short_content string only when both names are null or blank.
            when (layoutData.layout.layoutType) {
                LayoutType.SHORT -> bindShort()
                LayoutType.EPG_WIDE -> bindEpgWide()
                else -> Unit
            }
        }

        viewModel.items.collectValue(scope) {
            binding.rcvItems.isVisible = true
            binding.errorView.isVisible = false

            // layoutData may not be set yet when items arrive; EPHEMERAL_TALL then sends this call
            // into the linear-manager branch.
            updateLayoutManager(
                layoutType = viewModel.layoutData.data?.layout?.layoutType ?: LayoutType.EPHEMERAL_TALL,
                itemSize = it.size
            )
            // The layout manager is updated before submitList so the new list is laid out with the
            // matching span count.
            itemAdapter.submitList(it)

            // A trailing Loading placeholder means a page is still pending; in any other case the
            // load-more listener is told that loading finished.
            if (it.lastOrNull() !is ListItem.Loading) loadMoreListener.onLoadFinished()
            onLayoutDataChanged?.onDataChanged(it.mapNotNull { item-> (item as? ListItem.ItemData<*>)?.data as Item? })
        }

        viewModel.showLoading.collectValue(scope) {
            binding.pbLoading.isVisible = it
        }
        // rcvItems becomes invisible rather than gone, so the section keeps its height while the
        // error view is shown.
        viewModel.error.collectData(scope) {
            binding.rcvItems.isInvisible = true
            binding.pbLoading.isVisible = false
            binding.errorView.isVisible = true

            binding.errorView.updateError(it)
        }
        viewModel.toast.collectData(scope) { (res, duration) ->
            showSnackbar(res, duration)
        }
    }

    override val backgroundView: ImageView
        get() = binding.ivLayoutBackground

    /**
     * REMIND is handled locally and not forwarded. Other actions are passed on with the layout
     * from the view model, not with the inLayout argument.
     */
    override fun onItemClicked(item: Item, actionType: ItemActionType,inLayout: Layout?) {
        if (actionType == ItemActionType.REMIND) {
            handleToggleRemind(item)
            return
        }

        onItemClickListener?.onItemClicked(item, actionType, viewModel.layoutData.data?.layout)
    }

    override fun onClicked(actionType: ItemActionType) {
        onItemClickListener?.onClicked(actionType)
    }

    internal fun bindShort() {
        binding.tvLayoutTitle.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_lightning,
            0, 0, 0
        )
        if (binding.tvLayoutTitle.text.isNullOrBlank()) {
            binding.tvLayoutTitle.setText(R.string.short_content)
        }

        binding.layoutContent.setPadding(0, spacingBetweenLayout, 0, spacingBetweenLayout)
        binding.rcvItems.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                private fun viewHolderAt(position: Int) =
                    binding.rcvItems.findViewHolderForAdapterPosition(position) as? ShortItemViewHolder

                // On each scroll, the view holder at the first completely visible position
                // supplies an id, and each visible ShortItemViewHolder receives it through
                // requestAnimationId. When no item is fully visible, or that holder is another
                // type, an empty id is sent instead. The cast also holds for GridLayoutManager,
                // which extends LinearLayoutManager.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager: LinearLayoutManager = binding.rcvItems.layoutManager as LinearLayoutManager
                    val start = layoutManager.findFirstVisibleItemPosition()
                    val end = layoutManager.findLastVisibleItemPosition()
                    val currentViewVisible =
                        viewHolderAt(layoutManager.findFirstCompletelyVisibleItemPosition())
                    val viewIdCompletelyVisible = currentViewVisible?.viewHolderId ?: ""
                    for (a in start..end) {
                        val holder = viewHolderAt(a)
                        holder?.requestAnimationId(viewIdCompletelyVisible)
                    }
                }
            }
        )
    }

    /**
     * Adds horizontal padding inside the list and switches the title to the heading style.
     */
    internal fun bindEpgWide() {
        val spacingEpgWide = resources.getDimensionPixelSize(R.dimen.margin_small_xx)
        with(binding.rcvItems) {
            setPadding(spacingEpgWide, 0, spacingEpgWide, 0)
        }

        binding.tvLayoutTitle.setTextAppearance(R.style.Text_Heading2)
    }

    private fun setLayoutHeight(type: LayoutType) {
        // EPG_WIDE uses a 16:9 ratio and the second value returned by calGridViewThumbSize for 3f
        // with the standard margin. Every other type takes its ratio and width resource from
        // getThumbSize.
        val (aspectRatio, thumbSize) = if (type == LayoutType.EPG_WIDE) {
            AspectRatio.R_16_9 to resources.calGridViewThumbSize(
                3f,
                resources.getDimensionPixelSize(R.dimen.margin)
            ).second
        } else {
            type.getThumbSize().let { size ->
                size.aspectRatio to resources.getDimensionPixelSize(size.widthRes)
            }
        }
        // The list reserves the height of one thumbnail before any items are bound.
        binding.rcvItems.minimumHeight = aspectRatio.calHeight(thumbSize)
    }

    internal fun updateLayoutManager(layoutType: LayoutType, itemSize: Int) {
        val rcv = binding.rcvItems
        when (layoutType) {
            LayoutType.VERTICAL_TALL_GRID -> {
                // The span count is min(item count, 3): 5 items give 3 rows and 2 items give 2.
                // When the current manager is already a grid with that span count, the method
                // returns so the manager is not replaced on every emission.
                val spanCount = min(itemSize, MAX_VERTICAL_TALL_ROW).also {
                    if (rcv.layoutManager != null && rcv.layoutManager is GridLayoutManager
                        && (rcv.layoutManager as? GridLayoutManager)?.spanCount == it
                    ) return
                }

                // The snap helper is attached only when no fling listener exists, because
                // attachToRecyclerView throws if one is already set.
                if (rcv.onFlingListener == null) {
                    object : PagerSnapHelper() {
                        override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager,
                            targetView: View,
                        ): IntArray? {
                            return super.calculateDistanceToFinalSnap(layoutManager, targetView)
                                ?.map {
                                    // Zero distances stay zero, so a view that is already aligned
                                    // does not move. Non-zero ones gain half the unused width: on
                                    // a 1080 px screen, (1080 × 0.08).toInt() = 86, and 86 / 2 =
                                    // 43 px.
                                    it.takeIf { value -> value != 0 }
                                        ?.plus(
                                            (rcv.context.screenWidth * (1 - VERTICAL_TALL_WIDTH_PERCENT)).toInt() / 2
                                        )
                                        .let { value -> value ?: it }
                                }?.toIntArray()
                        }
                    }.attachToRecyclerView(rcv)
                }


                // An empty list gives a span count of 0; max raises it to 1, because
                // GridLayoutManager rejects a span count below 1.
                rcv.layoutManager = GridLayoutManager(rcv.context, max(spanCount, 1), HORIZONTAL, false)

                val padding = 0
                // Clears any horizontal padding, including padding set earlier by bindEpgWide.
                rcv.setPadding(padding, 0, padding, 0)
            }

            else -> {
                // Any existing LinearLayoutManager is kept, and that includes a GridLayoutManager
                // set by an earlier VERTICAL_TALL_GRID pass.
                if (rcv.layoutManager == null || rcv.layoutManager !is LinearLayoutManager){
                    rcv.layoutManager = LinearLayoutManager(rcv.context, HORIZONTAL, false)
                }
            }
        }


    }

    /**
     * Passes the view model's notification flag and the permission controller to the extension.
     * Failures are shown as a snackbar, and the final lambda toggles the remind through the view
     * model with the value the extension supplies.
     */
    private fun handleToggleRemind(item: Item) {
        item.handleToggleRemind(
            context = context,
            notiEnable = viewModel.notificationEnable,
            permissionNotificationController = permissionNotificationController,
            onFailed = { msg, duration -> showSnackbar(msg, duration) }
        ) { viewModel.toggleRemind(it) }
    }
}
