/*
 * Shows the detail screen for one user collection. The collection arrives as a JSON extra and
 * seeds the view model. A content fragment lists its items, and a more-actions sheet leads to
 * deleting the collection. safeOnCreate decodes the extra, passes it to the view model and then
 * builds the views. onResume and reloadDetail refetch the collection, and collectFlows renders the
 * header and closes the screen once deletion succeeds. The extra is decoded three separate times,
 * and each decode falls back to null on a parse error.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.obvibex.io.onappdata.model.usergraph.UserCollection
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.inTransaction
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityCollectionDetailBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.extensions.onlala.isSaved
import io.obvibex.onlala.presentation.playlist.adapter.ViewMode
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection.ContentCollectionFragment
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottom
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionsBottomDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@AndroidEntryPoint
class CollectionDetailActivity : Hilt_CollectionDetailActivity() {

    lateinit var  binding: ActivityCollectionDetailBinding
    private val viewModel: CollectionDetailViewModel by viewModels()
    /**
     * Assigned in setupView during safeOnCreate, and the more-actions callback depends on it being
     * set by then.
     */
    private lateinit var contentCollection: ContentCollectionFragment
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        binding = ActivityCollectionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing or malformed extra gives null here, so initData is skipped but setupView still
        // runs.
        val extra = extraDataStr()?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        val collection = extra?.collection
        if (collection != null) {
            viewModel.initData(collection)
        }
        setupView()
    }

    /**
     * Serialized launch argument, written by openDetail and read back in safeOnCreate and
     * setupView.
     */
    @Serializable
    data class Extra(
        val collection: UserCollection,
    )

    /**
     * Refetches each time the screen returns to the foreground, so changes made on other screens
     * appear.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchCollection()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // A saved collection shows the fixed saved title and hides the subtitle. Otherwise the
        // name is shown along with a plural count; for example, totalItem 3 picks the plural form
        // and formats 3.
        viewModel.collectionDetail.collectData(scope) { collection ->
            val isSaved = collection.isSaved
            binding.tvTitle.text = if (isSaved) getString(R.string.saved) else collection.name
            binding.tvSubTitle.text = resources.getQuantityString(
                R.plurals.video_number, collection.totalItem, collection.totalItem)
            binding.tvSubTitle.isVisible = !isSaved
        }

        // Success closes the screen, Failed shows the error message or a generic retry text, and
        // all other states are ignored.
        viewModel.deleteCollectionState.collectData(scope) { apiData ->
            when (apiData) {
                is ApiData.Success -> finish()
                is ApiData.Failed -> binding.root.showSnackbar(apiData.error.message ?: R.string.error_try_again)
                else -> {}
            }
        }
    }

    private fun setupView() {
        val extra = extraDataStr()?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        contentCollection = ContentCollectionFragment().apply {
            // Without a decoded collection, the fragment receives an empty id; it always opens in
            // VIEW mode.
            arguments = ContentCollectionFragment.Extra(extra?.collection?.id ?: "", ViewMode.VIEW).args()
        }
        // Using replace keeps exactly one content fragment in the collectionContent container.
        supportFragmentManager.inTransaction {
            replace(R.id.collectionContent, contentCollection)
        }
        binding.btnBack.setThrottleClickListener {
            finish()
        }
        // The button shows only for a decoded collection that is not saved, because a null result
        // compared with false is false and hides it.
        binding.btnMoreActions.isVisible = extraDataStr()?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.collection?.isSaved == false
        binding.btnMoreActions.setThrottleClickListener { showMoreBottomDialog() }
    }

    /**
     * Public hook that triggers the same refetch as onResume.
     */
    fun reloadDetail() {
        viewModel.fetchCollection()
    }

    private fun showMoreBottomDialog(){
        // Both entries are non-null constants, so the sheet always offers exactly these two
        // actions.
        val actions = listOfNotNull(
            ActionBottom.ADD_VIDEO_TO_COLLECTION,
            ActionBottom.REMOVE_COLLECTION
        )
        ActionsBottomDialogFragment.showDialog(supportFragmentManager, ActionsBottomDialogFragment.Extra(
            getString(R.string.collection_management),
            actions
        ), actionCallback = { action ->
            when (action) {
                ActionBottom.REMOVE_COLLECTION -> {
                    showConfirmRemoveCollectionDialog()
                }
                else -> {
                    // Every action other than removal, including adding videos, is forwarded to
                    // the content fragment.
                    contentCollection.handleOnCollectionEmpty()
                }
            }
        })
    }

    private fun showConfirmRemoveCollectionDialog() {
        val title = getString(R.string.confirm_delete_collection_title)
        val message = getString(R.string.confirm_delete_collection_msg)
        val okText = getString(R.string.general_delete)

        // Deletion starts only from the positive button; its result arrives through
        // deleteCollectionState, which is collected in collectFlows.
        ConfirmBottomDialogFragment.showDialogV2(
            this,
            title,
            message,
            positiveTitle = okText,
            positiveListener = {
                viewModel.deleteCollection()
            }
        )
    }

    companion object {
        /**
         * Stores the collection as Extra JSON under the EXTRA_ACTIVITY_DATA key.
         */
        fun openDetail(context: Context, collection: UserCollection) {
            val extra = Extra(collection)
            context.startActivity(Intent(context, CollectionDetailActivity::class.java).apply {
                putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(extra))
            })
        }
    }
}
