/*
 * Shows a bottom sheet of filter choices built from arguments that a caller creates with
 * Extra.args(), which stores the Extra as JSON under one key. In onViewCreated the Extra is
 * decoded, its title and initial filter are applied, and one radio row is added per filter, with
 * the row matching selectedFilter marked selected. Tapping a row passes that filter to
 * onFilterSelected and then dismisses the sheet. Every dismissal, including one after a selection,
 * calls onDismissListener.
 */
package io.obvibex.onlala.presentation.widgets.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.obvibex.core.extensions.fromJsonStr
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentDialogFilterBottomBinding
import io.obvibex.onlala.databinding.ItemRadioBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * [BottomSheetDialogFragment] which hosts the filter options.
 *
 */
class FilterBottomDialogFragment : BottomSheetDialogFragment() {

    companion object {
        val TAG = FilterBottomDialogFragment::class.java.simpleName

        /**
         * Ready-made lists that callers can pass as Extra.filters.
         */
        val PLAYLIST_FILTER = listOf(Filter.ALL, Filter.SELECTED)

        val FOLLOW_CHANNEL_FILTER = listOf(Filter.ALL, Filter.FOLLOW)
    }

    private lateinit var binding: FragmentDialogFilterBottomBinding

    var onDismissListener: (() -> Unit)? = null

    var onFilterSelected: ((Filter) -> Unit)? = null

    /**
     * Must be set from the Extra before buildContent runs, because generateView reads it to mark
     * the selected row.
     */
    private var selectedFilter: Filter = Filter.ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogFilterBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one written by Extra.args(); if there are no arguments, the sheet
        // dismisses itself without building rows.
        val extra = arguments?.getString("FRAGMENT_EXTRA_DATA")?.fromJsonStr<Extra>()
        if (extra != null) {
            binding.tvTitle.setText(extra.title)
            selectedFilter = extra.initialFilter
            buildContent(extra.filters)
        } else {
            dismiss()
        }

        binding.btnClose.setThrottleClickListener {
            dismiss()
        }
    }

    private fun buildContent(filters: List<Filter>) {
        // Clearing first keeps repeated builds from duplicating rows.
        binding.llSelection.removeAllViews()
        filters.forEach { filter ->
            binding.llSelection.addView(generateView(filter))
        }
    }

    private fun generateView(filter: Filter): View {
        val binding = ItemRadioBinding.inflate(layoutInflater)
        binding.tvRadio.setText(filter.resId())
        // For example, FOLLOW_CHANNEL_FILTER with initialFilter FOLLOW marks only the second row.
        binding.tvRadio.isSelected = filter == selectedFilter

        binding.tvRadio.setThrottleClickListener {
            // send callback to handle click
            onFilterSelected?.invoke(filter)
            // dismiss
            dismiss()
        }

        return binding.root
    }

    /**
     * Runs for the close button, a row tap and the missing-Extra path alike.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // send listener
        onDismissListener?.invoke()
    }

    enum class Filter {
        ALL {
            override fun resId(): Int = R.string.all
        },
        SELECTED {
            override fun resId(): Int = R.string.selected
        },
        FOLLOW {
            override fun resId(): Int = R.string.followed
        };

        abstract fun resId(): Int
    }

    @Serializable
    data class Extra(
        val title: String = "",
        val filters: List<Filter>,
        val initialFilter: Filter,
    ) {
        /**
         * The JSON string is stored under the key that onViewCreated reads.
         */
        fun args(): Bundle = bundleOf("FRAGMENT_EXTRA_DATA" to Json.encodeToString(this))
    }
}
