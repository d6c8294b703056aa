/*
 * Shows the contents of a playlist collection, configured by an `Extra` stored as JSON in the
 * fragment arguments under one key. `onCreateView` decodes that extra to hand the view model a
 * collection id and view mode. Item clicks either select the item or open the series detail
 * screen. An empty collection opens the selection sheet, and later resumes reload the content.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.extensions.onlala.isEpisode
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItem
import io.obvibex.onlala.presentation.playlist.adapter.ViewMode
import io.obvibex.onlala.presentation.playlist.adapter.takeEpisode
import io.obvibex.onlala.presentation.playlist.adapter.takePlaylistItem
import io.obvibex.onlala.presentation.playlist.adapter.takeReel
import io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailActivity
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionFragment
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

private const val FRAGMENT_EXTRA_DATA = "FRAGMENT_EXTRA_DATA"

// Decodes the fragment extra; returns null when the data can't be parsed.
private inline fun <reified T> String.decode(): T? =
    try {
        json.decodeFromString<T>(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

@AndroidEntryPoint
class ContentCollectionFragment : Hilt_ContentCollectionFragment() {

    override val viewModel: ContentCollectionViewModel by viewModels()

    private var isFirstTime = true

    /**
     * `isFirstTime()` must stay the first operand. It clears the flag as a side effect, and `&&`
     * short-circuits, so the very first `onResume` skips the reload and every later one goes on to
     * check the id and the sheet.
     */
    private val shouldReloadContent: Boolean
        get() = !isFirstTime() && getCollectionId().isNotNullOrBlank()
            && !isCollectionSelectionShown()

    // Returns true only on the first call.
    private fun isFirstTime(): Boolean {
        val value = isFirstTime
        isFirstTime = false
        return value
    }

    private fun getCollectionId(): String? {
        // Returns the raw decoded id with no user-id fallback. A missing or blank id therefore
        // blocks reloads even though `onCreateView` fell back to the user id.
        val extra = arguments?.getString(FRAGMENT_EXTRA_DATA)?.decode<Extra>()
        return extra?.collectionId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val extra = arguments?.getString(FRAGMENT_EXTRA_DATA)?.decode<Extra>()
        // A missing extra or blank `collectionId` falls back to the current user id, and then to
        // an empty string when there is no user.
        val collectionId = extra?.collectionId?.takeIf { it.isNotNullOrBlank() }
             ?: CommonState.getUserId() ?: ""
        val extraViewMode = arguments?.getString(FRAGMENT_EXTRA_DATA)?.decode<Extra>()
        // `SELECT` applies only when no extra decodes. A decoded extra without an explicit mode
        // gets `Extra`'s default, `VIEW`.
        val viewMode = extraViewMode?.viewMode ?: ViewMode.SELECT
        viewModel.initData(collectionId, viewMode)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        if (shouldReloadContent) {
            viewModel.reload(true)
        }
    }

    override fun onItemClicked(item: PlaylistItem, actionType: ItemActionType) {
        when (actionType) {
            ItemActionType.ITEM_CLICK -> {
                // In `SELECT` mode a click is passed to the view model as a selection. In any
                // other mode it opens the series detail screen.
                if (viewModel.viewMode.value == ViewMode.SELECT)
                    viewModel.selectUserGraph(item.takePlaylistItem())
                else {
                    val preferredEpisodeIndex = item.takeEpisode()
                    // Items that don't hold a reel are ignored.
                    val reel = item.takeReel() ?: return
                    ReelSeriesDetailActivity.start(
                        context = requireContext(),
                        reelSeriesId = reel.seriesRef?.takeIf { reel.isEpisode } ?: reel.id,
                        episodeNumber = preferredEpisodeIndex
                    )
                }
            }
            else -> Unit
        }
    }

    override fun handleOnCollectionEmpty() {
        val extra = arguments?.getString(FRAGMENT_EXTRA_DATA)?.decode<Extra>()
        // Without a decodable extra, an empty collection shows nothing.
        if (extra != null) {
            CollectionSelectionFragment.show(
                childFragmentManager,
                extra.collectionId
            ) { effectedCount ->
                val resString = resources.getQuantityString(
                    R.plurals.added_videos_message_singular,
                    effectedCount,
                    effectedCount
                )
                // Runs when the sheet reports how many videos were added. It shows a pluralized
                // confirmation, reloads this list and refreshes the hosting detail activity if
                // there is one.
                binding.root.showSnackbar(resString, R.drawable.ic_green_check_circle)
                viewModel.reload(false)
                (activity as? CollectionDetailActivity)?.reloadDetail()
            }
        }
    }

    private fun isCollectionSelectionShown(): Boolean {
        return CollectionSelectionFragment.isShown(childFragmentManager)
    }

    /**
     * Serialized into the arguments under `FRAGMENT_EXTRA_DATA`. Every read in this fragment
     * decodes it again from that string.
     */
    @Serializable
    data class Extra(
        val collectionId: String,
        val viewMode: ViewMode = ViewMode.VIEW
    ) : SerializeExtra()
}
