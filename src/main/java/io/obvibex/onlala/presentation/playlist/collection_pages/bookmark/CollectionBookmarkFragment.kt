/*
 * A bottom sheet that lets the user choose collections for one item and save it there, remove it
 * from all collections, or go off to create a new collection. The item travels as a JSON string in
 * the FRAGMENT_EXTRA_DATA argument, and getItem decodes it again each time it is used.
 * onViewCreated sets up the click listeners, then asks the view model for the item's collections.
 * collectFlows binds the view model's flows to the list, the save button and dismissal. Results
 * leave the sheet through callBack, which show sets before it displays the fragment.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.usergraph.UserCollection
import com.obvibex.io.onappdata.serializer.ItemSerializer
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.BOTTOM_SHEET_PEEK_HEIGHT_RATIO
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentCollectionBookmarkBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@AndroidEntryPoint
class CollectionBookmarkFragment : Hilt_CollectionBookmarkFragment<FragmentCollectionBookmarkBinding>() {
    private val viewModel by viewModels<CollectionBookmarkViewModel>()

    /**
     * The adapter reports only the tapped collection's id. The view model is read when the click
     * happens, not when the adapter is built.
     */
    private val adapter = CollectionAdapter { viewModel.onSelectCollection(it.id) }
    /**
     * callBack is not stored in the arguments, so a fragment the system recreates has it null, and
     * every callBack?. call then does nothing.
     */
    var callBack: CollectionBookmarkCallBack? = null

    override fun getHeightRatio() = BOTTOM_SHEET_PEEK_HEIGHT_RATIO

    override fun inflateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentCollectionBookmarkBinding = FragmentCollectionBookmarkBinding.inflate(inflater, container, false)

    override fun baseView(): Nothing? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        // getItemId returns null when the item is missing or its id is blank, so the fetch can
        // receive null.
        viewModel.fetchCollections(getItemId())
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // Any result that is not Success, whether loading or failed, replaces the list with a
        // single loading placeholder row.
        viewModel.collectionItems.collectValue(scope) { result ->
            if (result is ApiData.Success) {
                adapter.submitList(result.data)
            } else {
                adapter.submitList(listOf(CollectionItemLoading()))
            }
        }

        viewModel.enableSaveState.collectValue(scope) {
            binding.btnSave.isEnabled = it
        }

        // The button is disabled only while the save is Loading. Success or Failed enables it
        // again, whatever enableSaveState last set.
        viewModel.updateCollectionWithItemState.collectData(scope) { result ->
            binding.btnSave.isEnabled = result !is ApiData.Loading

            if (result is ApiData.Failed) {
                // attachOn receives the dialog window's decor view, which is null when no dialog
                // exists.
                binding.root.showSnackbar(
                    getString(R.string.error_try_again),
                    R.drawable.ic_warning,
                    attachOn = dialog?.window?.decorView
                )
            } else if (result is ApiData.Success) {
                // The sheet dismisses itself first, then passes the collections returned by the
                // save to the callback.
                dismiss()
                callBack?.onSaveSuccess(result.data)
            }
        }

        viewModel.dismissState.collectData(scope) {
            dismiss()
        }
    }

    private fun setupView() {
        binding.rcvCollections.adapter = adapter

        binding.btnClose.setThrottleClickListener {
            dismiss()
        }

        // Creating a collection is handed off with the current item (possibly null), and this
        // sheet closes.
        binding.llCreateCollection.setThrottleClickListener {
            callBack?.handleCreateCollection(getItem())
            dismiss()
        }

        binding.btnSave.setThrottleClickListener {
            // The decoded item is passed as is and is null if decoding failed.
            viewModel.saveItemToCollection(getItem())
        }

        binding.ivSaved.setThrottleClickListener {
            showConfirmUnSaveDialog()
        }

        binding.ivSavedPoster.displayAdaptiveImage(
            getItem()?.posterUrl, placeholderRes = R.drawable.image_placeholder_small
        )
    }

    private fun showConfirmUnSaveDialog() {
        ConfirmBottomDialogFragment.showDialogV2(
            requireActivity(),
            getString(R.string.unsaved_content),
            getString(R.string.unsaved_content_warning_message),
            positiveTitle = getString(R.string.general_unsaved),
            positiveListener = { view ->
                viewModel.unSaveAllCollection(getItem()?.id)
            },
        )
    }

    // Decodes the serialized Extra from the arguments; any decoding failure yields null.
    private fun getItem(): Item? {
        // Decoding is repeated on every call. A missing argument and a decode error both end in
        // null.
        val extras = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let { data ->
            try {
                json.decodeFromString(json.serializersModule.serializer<Extra>(), data)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        return extras?.item
    }

    private fun getItemId(): String? {
        // let is called without ?., so the block also runs for a null id. isNullOrBlank sends
        // null, "" and " " to null, while "abc" stays "abc".
        return getItem()?.id.let {
            if (it.isNullOrBlank()) {
                null
            } else {
                it
            }
        }
    }

    @Serializable
    data class Extra(@Serializable(with = ItemSerializer::class) val item: Item) : SerializeExtra()

    interface CollectionBookmarkCallBack {
        fun handleCreateCollection(item: Item?)
        fun onSaveSuccess(collections: List<UserCollection>)
    }

    companion object {
        private val TAG = CollectionBookmarkFragment::class.java.simpleName

        fun show(
            fragmentManager: FragmentManager, item: Item, callBack: CollectionBookmarkCallBack
        ) {
            // An existing sheet under the same tag is dismissed at once, so at most one of these
            // sheets is shown.
            val old = fragmentManager.findFragmentByTag(TAG) as? CollectionBookmarkFragment
            old?.dismissNow()
            val fragment = CollectionBookmarkFragment()
            // show requires a Reel. Any other Item subtype fails the cast and throws
            // ClassCastException.
            fragment.arguments = Extra(item as Reel).args()
            fragment.callBack = callBack
            fragment.show(fragmentManager, TAG)
        }
    }
}
