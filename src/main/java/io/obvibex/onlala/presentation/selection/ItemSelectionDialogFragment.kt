/*
 * Shows a frameless dialog that lists SelectionItem values in a RecyclerView driven by
 * SliderLayoutManager, and reports the chosen item through callback. show() puts the list into the
 * fragment arguments. onCreateView wires the list and buttons, then initializeDialog decodes the
 * arguments and submits the items. A pick comes from tapping the row already selected by the
 * layout manager or from the continue button, and both paths dismiss before invoking callback.
 * onDismiss runs on every dismissal, whether or not an item was picked.
 */
package io.obvibex.onlala.presentation.selection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentItemSelectionBinding
import io.obvibex.onlala.domain.models.SelectionItem
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.setupView
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

open class ItemSelectionDialogFragment : DialogFragment() {
    private var _binding: FragmentItemSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    protected val binding get() = _binding!!

    var callback: ((SelectionItem) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_ONLALAAndroid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentItemSelectionBinding.inflate(inflater, container, false)
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
        // Must run after initViews, because submitItems returns early unless the adapter is
        // already an ItemSelectionAdapter.
        initViews()
        initializeDialog()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not kept alive.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * Open so subclasses can supply items another way through submitItems. A null or empty list
     * dismisses the dialog. A decoding failure only logs and leaves the list empty with the dialog
     * still open.
     */
    protected open fun initializeDialog() {
        // Receive the category from the extras
        val itemExtra = this.arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        itemExtra?.also { extra ->
            val listCategory = extra.listCategory
            if (!listCategory.isNullOrEmpty()) {
                submitItems(listCategory)
            } else {
                dismiss()
            }
        }
    }

    private fun initViews() {
        binding.rcvCategory.apply {
            layoutManager = SliderLayoutManager(requireActivity())
            // A tap on the currently selected row confirms it. A tap on any other row only scrolls
            // it into place, so choosing a new row takes two taps.
            adapter = ItemSelectionAdapter {
                val sliderLayoutManager = layoutManager as SliderLayoutManager
                if (sliderLayoutManager.selectedPosition == it) {
                    onSelectedItem(it)
                } else {
                    smoothScrollToPosition(it)
                }
            }
            // Set the padding to align elements at the center of the screen
            val padding = (resources.displayMetrics.heightPixels - resources.getDimensionPixelSize(R.dimen.selected_category_size))/2
            // Centres the first and last rows: with a 2000px screen and a 400px selected size, the
            // padding is 800px at top and bottom. Integer division drops any odd pixel.
            setPadding(0, padding, 0, padding)
        }

        binding.btnContinue.setThrottleClickListener {
            dismiss()
            (binding.rcvCategory.layoutManager as? SliderLayoutManager)?.also { layoutManager ->
                val selectedPosition = layoutManager.selectedPosition
                // A negative position means the layout manager has nothing selected, so no
                // callback is made.
                if (selectedPosition >= 0) {
                    (binding.rcvCategory.adapter as? ItemSelectionAdapter)?.getItemAt(selectedPosition)?.also { selectedItem ->
                        callback?.invoke(selectedItem)
                    }
                }
            }
        }
        // The back action and the title tap dismiss without calling callback.
        binding.layoutTopBar.setupView(getString(R.string.back)) { dismiss() }

        binding.layoutTopBar.tvTitle.setThrottleClickListener {
            dismiss()
        }
    }

    protected fun submitItems(items: List<SelectionItem>) {
        val recyclerView = binding.rcvCategory
        val adapter = (recyclerView.adapter as? ItemSelectionAdapter) ?: return
        // List equality skips resubmitting identical content, which would otherwise rescroll.
        if (items != adapter.currentList) {
            adapter.submitList(items) {
                // Runs after the adapter applies the list. Null isSelected counts as false, so
                // flags [false, null, true] scroll to 2, and no flag scrolls to 0.
                var selectedPos = items.indexOfFirst { it.isSelected ?: false }
                if (selectedPos < 0) selectedPos = 0
                recyclerView.smoothScrollToPosition(selectedPos)
            }
        }
    }

    private fun onSelectedItem(selectedPos: Int) {
        dismiss()
        (binding.rcvCategory.adapter as? ItemSelectionAdapter)?.getItemAt(selectedPos)?.also { category ->
            callback?.invoke(category)
        }
    }

    companion object {
        private const val TAG = "ItemSelectionDialogFragment"

        /**
         * Callers set callback and onDismiss on the returned instance.
         */
        fun show(fragmentManager: FragmentManager, menus: List<SelectionItem>): ItemSelectionDialogFragment {
            val dialog = ItemSelectionDialogFragment().apply {
                arguments = Extra(menus).args()
            }
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }

    /**
     * The list is serialized under the name listSelection, not listCategory.
     */
    @Serializable
    data class Extra(
        @SerialName("listSelection") val listCategory: List<SelectionItem>?
    ): SerializeExtra()
}
