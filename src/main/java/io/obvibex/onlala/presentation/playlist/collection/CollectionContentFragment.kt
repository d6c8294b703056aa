/*
 * Shows the user's collections in a two-column grid on top of a shared playlist content screen,
 * whose view model supplies the list. The create-collection button is visible only while the
 * sign-in state is USER. Tapping a grid item or finishing the creation flow both lead to the same
 * place: the collection's detail screen.
 */
package io.obvibex.onlala.presentation.playlist.collection

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.model.usergraph.UserCollection
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItem
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistLayoutType
import io.obvibex.onlala.presentation.playlist.adapter.takeCollection
import io.obvibex.onlala.presentation.playlist.collection_pages.creation.CollectionCreationFragment
import io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailActivity
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class CollectionContentFragment : Hilt_CollectionContentFragment() {
    override val viewModel: CollectionContentViewModel by viewModels()

    override val layoutType: PlaylistLayoutType
        get() = PlaylistLayoutType.COLLECTION
    override val canEditable: Boolean = false

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)
        // Only signed-in users can create collections
        CommonState.signInState.collectValue(scope) {
            binding.llCreateCollection.isVisible = (it == SignInState.USER)
        }
    }

    override fun onItemClicked(item: PlaylistItem, actionType: ItemActionType) {
        // takeCollection gives null for an item that holds no collection, and then the click does
        // nothing.
        item.takeCollection()?.let { collection ->
            CollectionDetailActivity.openDetail(requireContext(), collection)
        }
    }

    override fun setupView() {
        // The grid layout manager is set before the base setup runs, so the list already has its
        // two columns when the base code configures it.
        binding.rcvPlaylistContent.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        super.setupView()
        setListener()
    }

    private fun setListener() {
        binding.llCreateCollection.setThrottleClickListener {
            // The creation fragment is hosted by childFragmentManager, which ties it to this
            // fragment. Its callback receives the newly created collection and opens that
            // collection's detail screen right away.
            CollectionCreationFragment.show(childFragmentManager) { collection: UserCollection ->
                CollectionDetailActivity.openDetail(requireContext(), collection)
            }
        }
    }

    companion object {
        /**
         * Number of columns in the collection grid.
         */
        const val SPAN_COUNT = 2
    }
}
