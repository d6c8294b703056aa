/*
 * Shows a home-screen carousel of tall posters with a blurred backdrop, plus play, watch-later and
 * info buttons. Items, loading and errors come from a view model that is built from an injected
 * factory, and collectFlows pushes that state into the carousel, spinner and error view. The
 * carousel reports each page change back here, which updates activePosition, and every button and
 * the watch-later state read the item at that index. The two-argument bindLayout is the only place
 * that wires the three buttons and the top margin.
 */
package io.obvibex.onlala.presentation.widgets.layout.highlight_tall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.ScoringAction
import com.obvibex.io.onappdata.model.constant.SignInState
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.views.DebounceOnClickListener
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.LayoutHighlightTallViewBinding
import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.domain.models.LoginRequireSource
import io.obvibex.onlala.domain.models.tracking_source_context.ItemWatchNowSourceContext
import io.obvibex.onlala.extensions.displayBlurImage
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.setAuthenticatedClickListener
import io.obvibex.onlala.extensions.setOnClickWatchContent
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.showToastForFollowState
import io.obvibex.onlala.extensions.onlala.isExclusiveContent
import io.obvibex.onlala.presentation.home.HomeItem
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.widgets.CarouseView
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutBiRealtime
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutItemClickable
import io.obvibex.onlala.tracking.TrackingGateway
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class LayoutHighlightTallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : Hilt_LayoutHighlightTallView(context, attrs, defStyleAttr, defStyleRes),
    CarouseView.OnPageChangeCallback,
    LayoutItemClickable<OnItemClickListener>,
    LayoutBiRealtime {

    @Inject
    lateinit var viewModelFactory: LayoutHighlightTallViewModelFactory
    /**
     * Inflated with attachToParent set to true, so the layout's views become direct children of
     * this ConstraintLayout.
     */
    private val binding: LayoutHighlightTallViewBinding =
        LayoutHighlightTallViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lazy, so the factory is first read on first use of viewModel, after injection has set it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, viewModelFactory
        ).get(LayoutHighlightTallViewModel::class.java)
    }

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Index of the shown carousel page into viewModel.items; it starts at 0 and is only changed by
     * onPageChanged.
     */
    private var activePosition: Int = 0

    init {
        binding.carouselView.onPageChangeCallback = this
        // A tap on a carousel page is routed the same way as the info button.
        binding.carouselView.onItemClickListener = object :
            CarouseView.OnItemClickCallback {
            override fun onClicked(position: Int) {
                onItemClicked(ItemActionType.ITEM_CLICK)
            }
        }
        // Retry hides the error view before asking the view model to reload the first page.
        binding.errorView.setOnActionButtonClicked {
            binding.errorView.visibility = GONE
            viewModel.loadFirstPageItems()
        }
    }

    private fun getThumbUrl(listItem: ListItem<Item>): String {
        // Entries that are not ItemData, or that have no poster, give an empty string, so the list
        // sent to the carousel keeps the same length and indexes as items.
        return getData(listItem)?.posterUrl.orEmpty()
    }

    private fun getData(listItem: ListItem<Item>): Item? {
        return (listItem as? ListItem.ItemData<Item>)?.data
    }

    private fun isExclusiveContent(listItem: ListItem<Item>): Boolean {
        return getData(listItem)?.isExclusiveContent ?: false
    }

    private fun getActiveItem(): ListItem.ItemData<Item>? {
        // getOrNull and the safe cast return null for an out-of-range index or a non-ItemData
        // entry, which makes every caller do nothing.
        return viewModel.items.value.getOrNull(activePosition) as? ListItem.ItemData<Item>
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        collectValue(viewModel.items, scope) {
            // Each entry becomes a pair of poster URL and exclusive flag; the watch-later state is
            // rebound because the item at activePosition may have changed.
            binding.carouselView.bindUrls(items = it.map { item -> getThumbUrl(item) to isExclusiveContent(item) })
            bindFollowStatus()
        }
        collectValue(CommonState.signInState, scope) {
            // Fact data is refetched only when the sign-in state is USER.
            if (it == SignInState.USER) {
                viewModel.fetchFactData()
            }
        }
        collectValue(viewModel.showLoading, scope) {
            binding.pbLoading.visibility = if (it) VISIBLE else GONE
        }
        // An error also hides the spinner, so only the error view is left visible.
        collectData(viewModel.error, scope) {
            binding.pbLoading.visibility = GONE
            binding.errorView.visibility = VISIBLE
            binding.errorView.updateError(it)
        }
    }

    override fun setOnClickedListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun onPageChanged(position: Int) {
        activePosition = position
        // The backdrop shows a blurred copy of the new page's poster; with no active item the call
        // gets null.
        binding.ivCarouselBlur.displayBlurImage(getActiveItem()?.data?.posterUrl)
        bindFollowStatus()
    }

    override fun onBiRealtimeRefresh() {
        viewModel.fetchFactData()
    }

    fun bindLayout(data: HomeItem.LayoutItem) {
        viewModel.bindLayout(data)
    }

    /**
     * Unlike the one-argument form, this one also sets the margin and the click listeners, so
     * calling it again replaces them.
     */
    fun bindLayout(data: HomeItem.LayoutItem, isTopLayout: Boolean) {
        viewModel.bindLayout(data)
        (binding.carouselView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            val padding = resources.getDimensionPixelSize(R.dimen.vertical_list_divider)
            // For example, a 16px divider and a 24px top padding give a top layout a margin of
            // 40px and any other layout 16px.
            params.topMargin = if (isTopLayout) {
                padding + resources.getDimensionPixelSize(R.dimen.home_content_padding_top)
            } else {
                padding
            }
            binding.carouselView.layoutParams = params
        }

        // Play logs the watch-now event, then puts a new watch handler for the current item on the
        // hidden viewClick and triggers it with performClick, so the watch flow runs through
        // setOnClickWatchContent.
        binding.btnPlay.setThrottleClickListener {
            getActiveItem()?.data?.let {
                TrackingGateway.contentWatchNowClicked(
                    it, sourceContext = ItemWatchNowSourceContext
                        .SUB_HOMEPAGE_SCREEN
                )
                // change click listener
                binding.viewClick.setOnClickWatchContent(it) {
                    onItemClicked(ItemActionType.WATCH)
                }
                binding.viewClick.performClick()
            }
        }
        binding.btnWatchLater.setAuthenticatedClickListener(
            false,
            sourceContext = LoginRequireSource.WATCH_LATER,
            onClickListener = object : DebounceOnClickListener() {
                // The selected state flips at once as visual feedback, while the follow toggle
                // waits for the debounced event.
                override fun intermediateEvent(v: View) {
                    super.intermediateEvent(v)
                    binding.btnWatchLater.isSelected = !binding.btnWatchLater.isSelected
                }

                override fun debouncedEvent() {
                    super.debouncedEvent()
                    // The toast's third argument, the active item's follow state read after the
                    // toggle request, picks between the add and remove messages.
                    getActiveItem()?.let { item ->
                        viewModel.toggleVODFollow(item.data)
                        binding.root.showToastForFollowState(
                            getString(R.string.add_to_watch_later_message),
                            getString(R.string.remove_from_watch_later_message),
                            getActiveItem()?.state?.isFollow == false
                        )
                    }
                }
            }
        )
        binding.btnInfo.setThrottleClickListener {
            onItemClicked(ItemActionType.ITEM_CLICK)
        }
    }

    private fun bindFollowStatus() {
        // A missing item or state counts as not followed.
        binding.btnWatchLater.isSelected = (getActiveItem()?.state?.isFollow == true)
    }

    private fun onItemClicked(actionType: ItemActionType) {
        // Nothing happens when there is no active item; otherwise the listener gets the item, the
        // action and the layout, and a WATCH also adds a WATCH_FULL score for the item id.
        getActiveItem()?.let {
            // click listener
            onItemClickListener?.onItemClicked(it.data, actionType, viewModel.layoutData?.layout)

            if (actionType == ItemActionType.WATCH) {
                OnAppData.recommendationService.addScore(it.data.id, ScoringAction.WATCH_FULL)
            }
        }
    }
}
