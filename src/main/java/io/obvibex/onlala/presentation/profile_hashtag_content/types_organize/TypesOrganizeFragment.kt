/*
 * Shows a profile's or a hashtag's content as a list that the view model builds and filters, and
 * loads further pages as the user scrolls. initializeData decodes the fragment arguments and
 * passes them to the view model. collectFlows then submits each new list to the adapter, sets the
 * top bar title and the sticky filter header, and calls onLoadFinished on the load-more listener.
 * Tapping a short opens the reel screen with the view model's current shorts. A fragment result
 * from that screen hands the shorts back to the view model when it holds more than the view model
 * does. A scroll listener shows the sticky filter bar once the list's own filter row has scrolled
 * past.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.ShortMedia
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.FragmentShortGroupTypeBinding
import io.obvibex.onlala.extensions.onlala.goToDetailScreen
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import io.obvibex.onlala.presentation.widgets.TabBarAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint
class TypesOrganizeFragment : Hilt_TypesOrganizeFragment<FragmentShortGroupTypeBinding>(),
    TypesOrganizeAdapter.OnProfileListener {

    /**
     * Read from the arguments as JSON under FRAGMENT_EXTRA_DATA. A non-blank hashtagName puts the
     * screen into hashtag mode.
     */
    @Serializable
    data class Extra(
        val profile: Provider? = null,
        val hashtagName: String? = null,
        val isProfileFollowed: Boolean? = false
    ) : SerializeExtra()

    /**
     * Set in initializeData. When true, the top bar title stays visible at every scroll position.
     */
    private var isHashTagView: Boolean = false

    override fun inflateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentShortGroupTypeBinding {
        return FragmentShortGroupTypeBinding.inflate(inflater, container, false)
    }

    private val viewModel by viewModels<TypesOrganizeViewModel>()

    /**
     * Asks the view model for the next page with loadShorts(true). onLoadFinished is called after
     * each list update and whenever loading stops.
     */
    val loadMoreScrollListener = LoadMoreScrollListener(3) {
        viewModel.loadShorts(true)
    }
    private val adapter by lazy {
        TypesOrganizeAdapter(this)
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)

        collectValue(viewModel.listItem, scope) {
            // The scroll runs in the commit callback so that filterPosition refers to the new
            // list. It jumps to the adapter's filter row, or to position 0 when there is none.
            adapter.submitList(it) {
                if (viewModel.getShouldScrollTop())
                    binding.rcvShorts.scrollToPosition(adapter.filterPosition ?: 0)
                // The title comes from the ProfileInfo item's provider name. Without one, the
                // earlier title stays.
                val headerItem = it.find { it is TypesOrganizeItem.ProfileInfo } as? TypesOrganizeItem.ProfileInfo
                headerItem?.provider?.name?.let {
                    binding.layoutTopBar.tvTitle.text = it
                }
            }
            loadMoreScrollListener.onLoadFinished()
            // The list's filter row is mirrored onto the sticky header. With no
            // FilterContentProfile item, bindHeaderAction returns and the header keeps its
            // previous actions.
            val headerItem = it.find { it is TypesOrganizeItem.FilterContentProfile }
            bindHeaderAction(headerItem)
        }
        // Also calls onLoadFinished when loading ends without a new list being emitted.
        collectValue(viewModel.loading, scope) {
            if (!it) {
                loadMoreScrollListener.onLoadFinished()
            }
        }
        collectData(viewModel.toastMessage, scope) {
            // The pair's second value is passed as the message and its first as the second
            // argument.
            binding.root.showSnackbar(it.second, it.first)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeShortsChange()
        setListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first time the screen is shown.
        viewModel.loadShorts()
    }

    override fun initializeData() {
        super.initializeData()
        // A missing or undecodable argument gives a null extra. The view model is then initialised
        // with nulls and the title is empty.
        val extra = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        binding.layoutTopBar.apply {
            isHashTagView = extra?.hashtagName.isNotNullOrBlank()
            val topbarTitle = if (isHashTagView) getString(R.string.hashtag) else ""
            setupView(topbarTitle) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        viewModel.init(extra?.hashtagName, extra?.profile, extra?.isProfileFollowed)
    }

    override fun toggleFollow() {
        viewModel.toggleFollowState()
    }

    override fun retry() {
        viewModel.loadShorts()
    }

    override fun onItemClicked(item: Item, actionType: ItemActionType, inLayout: Layout?) {
        when (item) {
            is ShortMedia -> {
                // Only the second component, the list of shorts, is used. The reel screen receives
                // that list and the clicked id. If the host is not
                // ProfileOrHashTagContentActivity, nothing opens.
                val (_, shorts) = viewModel.getShortContents()
                (context?.asActivity() as? ProfileOrHashTagContentActivity)?.openShortMedia(
                    ReelMediaFragment.Extra(itemId = item.id, contentItems = shorts)
                )
            }

            else -> {
                item.goToDetailScreen(context = requireContext())
            }
        }
    }

    override fun onClicked(actionType: ItemActionType) {
        // Only SEE_MORE_ITEMS reacts, by switching to the short filter. Other actions are ignored.
        if (actionType == ItemActionType.SEE_MORE_ITEMS) {
            onFilterClicked(TabBarAction.SHORT)
        }
    }

    override fun onFilterClicked(action: TabBarAction) {
        viewModel.onFilter(action)
    }

    // Picks up shorts loaded in the reel screen and merges them back when there are more
    private fun observeShortsChange() {
        (requireActivity() as? ProfileOrHashTagContentActivity)?.apply {
            // Registered on the activity's fragment manager, with the activity as lifecycle owner.
            // The result holds JSON paging info and a JSON list of shorts under the two keys of
            // pagingAndShortResultKey.
            supportFragmentManager.setFragmentResultListener(fragmentResultKey, this) { _, result ->
                val paging = result.getString(pagingAndShortResultKey.first)?.let {
                    try {
                        // Missing or undecodable paging falls back to a default PagingInfo.
                        // Missing or undecodable shorts fall back to an empty list.
                        json.decodeFromString<PagingInfo>(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: PagingInfo()
                val shorts = result.getString(pagingAndShortResultKey.second)?.let {
                    try {
                        json.decodeFromString<List<ShortMedia>>(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: listOf()

                // Applied only when the reel screen holds more shorts. For example, 20 returned
                // against 12 held updates the view model, while 12 against 12 is ignored.
                if (shorts.size > viewModel.listShortContent.size) viewModel.updateShorts(
                    shorts, paging
                )
            }
        }
    }

    private fun setListener() {
        binding.flHeader.root.onTabBarSelected = {
            onFilterClicked(it)
        }
        binding.rcvShorts.layoutManager = LinearLayoutManager(context)
        binding.rcvShorts.adapter = adapter
        // Disables change animations for list updates.
        binding.rcvShorts.itemAnimator = null
        binding.rcvShorts.addOnScrollListener(loadMoreScrollListener)
        binding.rcvShorts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The position of the top-most attached child.
                val firstVisibleIndex =
                    recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
                // Sticky filter header appears once the list's filter row scrolls out of view
                adapter.filterPosition?.run {
                    // With filterPosition 2, the sticky bar is hidden while the first visible row
                    // is 1 and shown from row 2 on. A null filterPosition leaves visibility
                    // unchanged.
                    binding.flHeader.root.isVisible = firstVisibleIndex >= this
                    binding.layoutTopBar.tvTitle.isVisible =
                        isHashTagView || firstVisibleIndex >= this
                }
            }
        })
    }

    private fun bindHeaderAction(item: TypesOrganizeItem?) {
        // Returns early for null or for any other item type.
        val item = item as? TypesOrganizeItem.FilterContentProfile ?: return
        binding.flHeader.root.bindActions(item.actions, item.selected)
    }

    /**
     * Intentionally left as a no-op on this screen.
     */
    override fun onVotingBannerClicked() {}
}
