/*
 * Shows a bottom sheet listing actions, configured by an Extra passed as a JSON string in the
 * arguments. When Extra carries an item, the view model loads that item's like/follow state first;
 * its factType emission then builds the list, with LIKE/UNLIKE and watch-later or remind entries
 * placed before the extra actions. Without an item, the list is Extra.actions as given. Taps go
 * through callback: the view model may handle an interaction itself, otherwise actionCallback
 * fires. Later like/follow results swap matching entries in the shown list in place.
 */
package io.obvibex.onlala.presentation.widgets.dialog.action_bottom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Vod
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentDialogBottomActionsBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class ActionsBottomDialogFragment : Hilt_ActionsBottomDialogFragment() {

    /**
     * Scoped to this fragment, so its flows and selected item live only as long as this dialog.
     */
    private val viewModel by viewModels<ActionBottomViewModel>()
    /**
     * Lazy so that callback, declared below, is already assigned when the adapter is first built.
     */
    internal val actionAdapter by lazy { ActionsAdapter(callback) }
    /**
     * Assigned in onCreateView; any use before that throws.
     */
    private lateinit var binding: FragmentDialogBottomActionsBinding
    private var dismissCallback: () -> Unit = {}
    var actionCallback: (actionBottom: ActionBottom) -> Unit = {}

    private var callback = object : ActionBottomCallback {
        // actionCallback always runs first; then COPY_CLIPBOARD keeps the sheet open with a
        // confirmation snackbar, while any other action closes it.
        override fun commonAction(actionBottom: ActionBottom) {
            actionCallback(actionBottom)
            when (actionBottom) {
                ActionBottom.COPY_CLIPBOARD -> {
                    showToastMessage(R.string.copied_link, R.drawable.ic_green_check_circle)
                }
                else -> {
                    dismiss()
                }
            }
        }

        override fun interactionAction(actionBottom: ActionBottom) {
            // A true result from processAction means the view model took the action, so
            // actionCallback is not called and the sheet stays open.
            if (!viewModel.processAction(actionBottom)) {
                commonAction(actionBottom)
            }
        }

        override fun reloadAction() {
            // Re-reads the item from the arguments; with no item, nothing is reloaded.
            getActionItem()?.also {
                viewModel.loadFactOfItem(item = it)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogBottomActionsBinding.inflate(inflater, container, false)
        // Collection waits until the view lifecycle first reaches STARTED and is cancelled once
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlow(this)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Malformed JSON is logged and treated as absent, so nothing is bound and the list stays
        // empty.
        arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.apply {
            // With an item, the list is built once its like/follow state is loaded
            this.item?.let { Item.fromJson(it) }?.also {
                viewModel.loadFactOfItem(it)
                // This return leaves onViewCreated, skipping bind; header and adapter are set
                // later in bindActionForItem.
                return
            }
            bind(this)
        }
    }

    internal suspend fun collectFlow(scope: CoroutineScope) {
        // The pair is (liked, followed), as bindActionForItem reads it; nothing is built while the
        // view model has no selected item.
        viewModel.factType.collectValue(scope) {
            viewModel.getItemSelected()?.let { item ->
                bindActionForItem(
                    item,
                    it
                )
            }
        }
        // Swaps LIKE and UNLIKE in the current list and leaves every other entry alone. For
        // example, [LIKE, WATCH_LATER] with liked true becomes [UNLIKE, WATCH_LATER]. A null
        // result is ignored.
        viewModel.likeContentResult.collectData(scope) { liked ->
            liked?.apply {
                val actionUpdated =
                    actionAdapter.currentList.map { it ->
                        when {
                            liked && it == ActionBottom.LIKE -> {
                                ActionBottom.UNLIKE
                            }
                            liked.not() && it == ActionBottom.UNLIKE -> {
                                ActionBottom.LIKE
                            }
                            else -> {
                                it
                            }
                        }
                    }
                actionAdapter.submitList(actionUpdated)
            }
        }
        // One followed flag drives both pairs: true turns WATCH_LATER and REMIND into their
        // REMOVE_ forms, and false turns them back.
        viewModel.followContentResult.collectData(scope) { followed ->
            followed?.apply {
                val actionUpdated =
                    actionAdapter.currentList.map { it ->
                        when {
                            followed && it == ActionBottom.WATCH_LATER -> {
                                ActionBottom.REMOVE_WATCH_LATER
                            }
                            followed && it == ActionBottom.REMIND -> {
                                ActionBottom.REMOVE_REMIND
                            }
                            followed.not() && it == ActionBottom.REMOVE_WATCH_LATER -> {
                                ActionBottom.WATCH_LATER
                            }
                            followed.not() && it == ActionBottom.REMOVE_REMIND -> {
                                ActionBottom.REMIND
                            }
                            else -> {
                                it
                            }
                        }
                    }
                actionAdapter.submitList(actionUpdated)
            }
        }
        // The first element of the pair is a string resource and the second a drawable resource.
        viewModel.toastMessage.collectData(scope) { showToastMessage(it.first, it.second) }
    }

    internal fun showToastMessage(stringId: Int, drawable: Int) {
        // Anchored to clBottomAction, so the message appears inside the sheet.
        binding.clBottomAction.showSnackbar(stringId, drawable)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismissal handling on every close, whether by action,
        // close button or outside tap.
        dismissCallback.invoke()
    }

    private fun getActionExtra(): List<ActionBottom> {
        // Parses the arguments again on each call; a missing or malformed payload yields an empty
        // list.
        return arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.actions ?: emptyList()
    }

    private fun getActionItem(): Item? {
        // Returns null when there are no arguments, the JSON fails to parse or the Extra has no
        // item.
        return arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.let {
            it.item?.let {
                Item.fromJson(it)
            }
        }
    }

    private fun bind(data: Extra) {
                // A null title hides the whole header.
                bindHeader(data.title)
        with(binding.rcvActions) {
            adapter = actionAdapter
        }
        actionAdapter.submitList(getActionExtra())
    }

    private fun bindActionForItem(item: Item, statePair: Pair<Boolean, Boolean>) {
                bindHeader(item.localisedTitle)
        // For example, a Vod with state (true, false) gives [UNLIKE, WATCH_LATER]. An Event gives
        // a favorite entry plus a remind entry only if it starts in the future. Any other item
        // type gets only the favorite entry.
        val actionAppends = ArrayList<ActionBottom>().apply {
            val favorite = if (statePair.first) ActionBottom.UNLIKE else ActionBottom.LIKE
            val remindLater =
                if (statePair.second) ActionBottom.REMOVE_WATCH_LATER else ActionBottom.WATCH_LATER
            val remind =
                if (statePair.second) ActionBottom.REMOVE_REMIND else ActionBottom.REMIND
            add(favorite)
            if (item is Vod) {
                add(remindLater)
            } else if (item is Event) {
                // Remind is offered only while startTime is later than System.currentTimeMillis().
                if (item.startTime > System.currentTimeMillis()) {
                    add(remind)
                }
            }
        }
        with(binding.rcvActions) {
            adapter = actionAdapter
        }
        // Generated entries come first, followed by the caller's actions in their given order.
        val list = actionAppends + getActionExtra()
        actionAdapter.submitList(list)
    }

    private fun bindHeader(title: String?) {
        title.apply {
            // Title, close button and divider are shown or hidden together; the close listener is
            // attached either way.
            binding.tvDialogTitle.isVisible = this != null
            binding.btnClose.isVisible = this != null
            binding.lineDivider.isVisible = this != null
            binding.tvDialogTitle.text = this
            binding.btnClose.setThrottleClickListener {
                dismiss()
            }
        }
    }

    /**
     * item holds an item as a JSON string, decoded with Item.fromJson; actions are encoded along
     * with the rest through kotlinx.serialization.
     */
    @Serializable
    data class Extra(
        val title: String? = null,
        val actions: List<ActionBottom>,
        val item: String? = null
    )

    companion object {
        fun showDialog(
            fragmentManager: FragmentManager,
            extra: Extra,
            dismissCallback: () -> Unit = {},
            actionCallback: (ActionBottom) -> Unit
        ) {
            (fragmentManager.findFragmentByTag(TAG) as? ActionsBottomDialogFragment)?.apply {
                // An instance already registered under TAG is dismissed before the new one is
                // shown.
                dismiss()
            }
            val fragment = ActionsBottomDialogFragment().apply {
                // This key must match the one read back in onViewCreated, getActionExtra and
                // getActionItem.
                arguments = bundleOf("FRAGMENT_EXTRA_DATA" to Json.encodeToString(extra))
                this@apply.actionCallback = actionCallback
                this@apply.dismissCallback = dismissCallback
            }
            fragment.show(fragmentManager, TAG)
        }

        fun isDialogShowing(fragmentManager: FragmentManager): Boolean {
            // Returns false when no instance is registered under TAG or it has no dialog.
            return (fragmentManager.findFragmentByTag(TAG) as? ActionsBottomDialogFragment)?.dialog?.isShowing
                ?: false
        }

        private val TAG = ActionsBottomDialogFragment::class.java.name
    }
}
