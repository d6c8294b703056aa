/*
 * A full-screen dialog that lets the user pick items across three tabs (saved, liked, watching)
 * and add them to one collection. The companion's show replaces any open instance, then passes the
 * collection id as serialized arguments and the success callback as a field. Collected view model
 * flows drive the add button: its label shows the selection count, and it stays disabled while a
 * request is loading. On success the callback receives the returned count and the dialog closes;
 * on failure a snackbar shows the error.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentCollectionSelectionBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.presentation.playlist.TabAction
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.base.CollectionBaseContentFragment
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection.ContentCollectionFragment
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like.ContentLikeFragment
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching.ContentWatchingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint
class CollectionSelectionFragment : Hilt_CollectionSelectionFragment<FragmentCollectionSelectionBinding>() {

    @Serializable
    data class Extra(val collectionId: String) : SerializeExtra()

    companion object {

        private const val TAG = "CollectionSelectionFragment"

        /**
         * This returns true only when the fragment under the shared TAG is this dialog type.
         */
        fun isShown(fragmentManager: FragmentManager): Boolean {
            val currentFragment = fragmentManager.findFragmentByTag(TAG)
            return currentFragment is CollectionSelectionFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            collectionId: String,
            onAddedSuccess: (itemCount: Int) -> Unit
        ) {

            // The old instance is removed synchronously, so at most one dialog sits under TAG
            // before the new one is shown.
            val currentFragment = fragmentManager.findFragmentByTag(TAG)
            if (currentFragment is CollectionSelectionFragment) {
                currentFragment.dismissNow()
            }

            CollectionSelectionFragment().apply {
                arguments = bundleOf()
                // The callback is held only in this field, not in arguments, so an instance
                // rebuilt by the system falls back to the empty default.
                this.onAddedSuccess = onAddedSuccess
                arguments = Extra(collectionId).args()
            }.show(fragmentManager, TAG)
        }
    }

    /**
     * The order of these tabs must match the order of the fragments list, because titles are
     * matched to pages by position.
     */
    private val tabItems = listOf(
        TabAction.SAVED,
        TabAction.LIKE,
        TabAction.WATCHING
    )

    private val fragments: List<CollectionBaseContentFragment> = listOf(
        ContentCollectionFragment(),
        ContentLikeFragment(),
        ContentWatchingFragment()
    )

    private val pagerAdapter by lazy { CollectionSelectionPagerAdapter(this, fragments) }
    private val viewModel : CollectionSelectionViewModel by viewModels()

    var onAddedSuccess : (Int) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the full-screen theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCollectionSelectionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // Selection is cleared on each view creation, so a reopened dialog starts with zero items
        // selected.
        viewModel.resetSelectedItems()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        collectValue(viewModel.selectedItems, scope) {
            val itemCount = it.size
            // For example, zero items disables the button with the label "(0)", and two items
            // enable it with "(2)".
            binding.btnAddVideo.isEnabled = itemCount > 0
            binding.btnAddVideo.text = "${getString(R.string.add_video)} (${itemCount})"
        }
        collectData(viewModel.addItemsStates, scope) {
            // The button is disabled only while loading, so a second tap cannot start another
            // request during one.
            binding.btnAddVideo.isEnabled = it !is ApiData.Loading
            if (it is ApiData.Success) {
                onAddedSuccess(it.data)
                dismiss()
            } else if (it is ApiData.Failed) {
                val error = it.error
                binding.root.showSnackbar(
                    message = error.message?.let { getString(it) } ?: error.messageText ?: getString(R.string.something_went_wrong),
                    attachOn = dialog?.window?.decorView
                )
            }
        }
    }

    private fun setupView() = with(binding) {
        viewPager.adapter = pagerAdapter
        // Each tab takes its title from tabItems by position, and a position past the list gets
        // empty text.
        TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab, position ->
            tab.text = tabItems.getOrNull(position)?.stringRes?.let { getString(it) }.orEmpty()
        }.attach()
        // A limit of 3 keeps all three tab pages alive while the user switches between them.
        viewPager.offscreenPageLimit = 3

        btnBack.setThrottleClickListener { dismiss() }
        tvTitle.setText(R.string.select_contents)

        btnAddVideo.setThrottleClickListener {
            // Missing arguments, a missing key or a decode error all produce null, so the tap then
            // does nothing.
            val extra = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
                try {
                    json.decodeFromString<Extra>(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            extra?.collectionId?.let { viewModel.addItemsToCollection(it) }
        }
    }
}
