/*
 * Shows a collection's playlist items as a paged RecyclerView list, with the data and the paging
 * coming from an abstract BaseContentViewModel that subclasses supply. Each view creation wires up
 * the list and asks the view model to reload. collectFlows then hands each result to
 * apiDataView.bindData, which gets two callbacks: one fills the adapter and one routes errors.
 * Scrolling calls loadMore through the scroll listener, and item clicks go back to the view model.
 * Subclasses can override setupView and handleOnCollectionEmpty.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvibex.io.onappdata.model.constant.ActionType

import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.json
import io.obvibex.core.presentation.base.BaseFragment
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.FragmentCollectionBaseContentBinding
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.playlist.adapter.OnPlaylistItemClickListener
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItem
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItemAdapter
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistLayoutType
import io.obvibex.onlala.presentation.playlist.adapter.takePlaylistItem
import io.obvibex.onlala.presentation.playlist.base.BaseContentViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString

abstract class CollectionBaseContentFragment : BaseFragment<FragmentCollectionBaseContentBinding>(),
    OnPlaylistItemClickListener {
    /**
     * Kept on the fragment rather than the view, so it survives view recreation: only the first
     * onViewCreated reloads with implicit = true.
     */
    private var isFirstTime = true
    /**
     * The load-more lambda below reads this only when it runs, so building the listener in this
     * base constructor never touches the subclass override before that override is set.
     */
    internal abstract val viewModel: BaseContentViewModel

    /**
     * This is lazy and held on the fragment, so one adapter serves every recreated view. Passing
     * this as the listener sends clicks to onItemClicked.
     */
    private val adapter by lazy {
        PlaylistItemAdapter(
            layoutType = PlaylistLayoutType.EPHEMERAL_TALL,
            onClickListener = this
        )
    }

    private val loadMoreScrollListener =
        LoadMoreScrollListener(
            5,
            onLoadMore = { viewModel.loadMore() }
        )

    // Returns true only on the first call.
    private fun isFirstTime(): Boolean {
        val isFirstTime = isFirstTime
        this.isFirstTime = false
        return isFirstTime
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCollectionBaseContentBinding =
        FragmentCollectionBaseContentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // Every view creation reloads; later ones pass implicit = false.
        viewModel.reload(implicit = isFirstTime())
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // Each emitted result gets both callbacks, one for errors and one for content.
        viewModel.playlistItems.collectValue(scope) { result ->
            binding.apiDataView.bindData(
                data = result,
                onErrorHandler = { error ->
                    when (error) {
                        is AppErrors.LOGIN -> {
                            (activity as? MainActivity)?.signIn {

                            }
                        }

                        is AppErrors.EMPTY_SEARCH,
                        is AppErrors.SAVED_COLLECTION_DETAIL_EMPTY,
                        is AppErrors.PLAYLIST_EMPTY -> {
                            // The empty-result errors restart MainActivity with a FOR_YOU tab
                            // action, encoded as JSON. CLEAR_TOP removes activities stacked above
                            // an existing MainActivity. This is skipped when the fragment has no
                            // activity.
                            activity?.let { context ->
                                val intent = Intent(context, MainActivity::class.java)
                                intent.putExtra(
                                    "EXTRA_ACTIVITY_DATA",
                                    json.encodeToString(MainActivity.MainExtra(tabAction = ActionType.FOR_YOU))
                                )
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                context.startActivity(intent)
                            }
                        }

                        is AppErrors.COLLECTION_DETAIL_EMPTY -> {
                            // This hands the error to the subclass hook, which does nothing by
                            // default.
                            handleOnCollectionEmpty()
                        }

                        else -> {
                            // Errors not matched above trigger a non-implicit reload.
                            viewModel.reload(implicit = false)
                        }
                    }
                },
                populateContent = { data ->
                    data?.let {
                        // Submits result.data, not the lambda's data, which is only checked
                        // for null.
                        adapter.submitList(result.data)
                        // This tells the scroll listener that the pending load has finished, once
                        // the new list has been submitted.
                        loadMoreScrollListener.onLoadFinished()
                    }
                }
            )
        }
    }

    /**
     * Subclasses override this to react to COLLECTION_DETAIL_EMPTY.
     */
    open fun handleOnCollectionEmpty() {

    }

    override fun onItemClicked(item: PlaylistItem, actionType: ItemActionType) {
        // Only ITEM_CLICK is handled. The item is converted with takePlaylistItem and given to
        // selectUserGraph, and all other action types are ignored.
        when (actionType) {
            ItemActionType.ITEM_CLICK -> {
                viewModel.selectUserGraph(item.takePlaylistItem())
            }

            else -> {}
        }
    }

    internal open fun setupView() {
        // Any change in scroll state hides the soft keyboard, but only when the host is
        // MainActivity.
        binding.rcvPlaylistContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (activity as? MainActivity)?.hideSoftKeyboard()
            }
        })


        // setupView runs on every view creation, so each new RecyclerView gets the shared adapter
        // and load-more listener.
        binding.rcvPlaylistContent.apply {
            adapter = this@CollectionBaseContentFragment.adapter

            addOnScrollListener(loadMoreScrollListener)
        }

        // Tapping the empty background also hides the keyboard.
        binding.root.setOnClickListener {
            activity?.hideSoftKeyboard()
        }
    }
}
