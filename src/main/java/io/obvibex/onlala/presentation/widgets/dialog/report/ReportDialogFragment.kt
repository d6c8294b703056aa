/*
 * Shows a bottom sheet where the user picks report reasons, sends a report and then sees a success
 * panel. onCreate decodes the JSON arguments into Extra and hands them to ReportViewModel. That
 * view model is scoped to the activity, so its state outlives this sheet and setData runs again on
 * every onCreate. The view collects the view model's item list and response flows, toggling
 * between the form and the success panel, and the sheet's height is fixed when the dialog is first
 * shown.
 */
package io.obvibex.onlala.presentation.widgets.dialog.report

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.ReportType
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentReportDialogBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.decodeFromString

class ReportDialogFragment : BottomSheetDialogFragment() {
    companion object {
        val TAG = "ReportDialogFragment"
        /**
         * Returns false when no fragment has this tag, when it is not a ReportDialogFragment, or
         * when it has no dialog.
         */
        fun isDialogShowing(fragmentManager: FragmentManager): Boolean = (fragmentManager.findFragmentByTag(TAG) as? ReportDialogFragment)?.dialog?.isShowing ?: false
    }

    @Serializable
    data class Extra(
        val type: ReportType,
        val contentId: String?,
        val commentId: String?,
        @SerialName("content") val contentStr: String? = null,
    ) : SerializeExtra() {
        /**
         * Parsed on first access and then cached; stays null when contentStr is null.
         */
        val content: Item? by lazy {
            contentStr?.let { Item.fromJson(it) }
        }
    }

    private val viewModel: ReportViewModel by activityViewModels()
    private lateinit var binding: FragmentReportDialogBinding
    private val reportAdapter = ReportAdapter {
        viewModel.onReportSelected(it)
    }
    var onDismissCallback: (() -> Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBackgroundBottomSheetDialogTheme)
        // If the arguments or this key are missing, or decoding throws, extra is null and setData
        // receives four nulls.
        val extra = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        viewModel.setData(extra?.type, extra?.contentId, extra?.commentId, extra?.content)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The coroutine is launched before binding is assigned, but its body only runs once the
        // view is started, by which time onCreateView has already set binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this)
            }
        }
        binding = FragmentReportDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.onDismiss()
        super.onDismiss(dialog)
        // The callback runs last, after the view model and the base dismiss handling.
        onDismissCallback.invoke()
    }

    private fun initView() {
        // The sheet always opens on the report form, with the success panel hidden.
        showSuccess(false)
        binding.btnClose.setThrottleClickListener {
            this.dismiss()
        }
        binding.rvReportMessage.adapter = reportAdapter
        binding.btnSend.setThrottleClickListener {
            viewModel.sendReport()
        }
        binding.btnDone.setThrottleClickListener {
            this.dismiss()
        }
    }


    private suspend fun collectFlows(coroutineScope : CoroutineScope) {
        viewModel.reportItems.collectValue(coroutineScope) { reportItems ->
            binding.btnSend.isEnabled = reportItems.any { it.isSelected }
            reportAdapter.submitList(reportItems)
        }

        viewModel.reportResponseState.collectData(coroutineScope) {
            showSuccess(it)
            // On failure the form stays visible and a snackbar is shown on the sheet's container.
            // Nothing is shown when the dialog or the container is absent.
            if (!it) dialog?.findViewById<View>(com.google.android.material.R.id.container)?.showSnackbar(
                R.string.report_failed,
                R.drawable.ic_annotation_info
            )
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment producing a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            it as BottomSheetDialog
            // The lookup runs in the show listener because the container has only been measured by
            // then.
            val container = it.findViewById<FrameLayout>(com.google.android.material.R.id.container)
            container?.let {
                // Limit the sheet to 80% of the container height
                val maxHeight = (it.measuredHeight * 0.8f).toInt()
                // Setting the peek height equal to the maximum height opens the sheet directly at
                // that limit. For example, a 1000 px container gives 800 px for both values.
                dialog.behavior.peekHeight = maxHeight
                dialog.behavior.maxHeight = maxHeight
                // The content layout is forced to the same 800-style height so that it fills the
                // limited sheet.
                val layoutParam = binding.llContent.layoutParams
                layoutParam.height = maxHeight
                binding.llContent.layoutParams = layoutParam
            }

        }
        return dialog
    }

    /**
     * Shows exactly one of the two panels: the success panel when isSuccess is true, otherwise the
     * report form.
     */
    fun showSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            binding.llReport.visibility = View.GONE
            binding.clReportSuccess.visibility = View.VISIBLE
        } else {
            binding.llReport.visibility = View.VISIBLE
            binding.clReportSuccess.visibility = View.GONE
        }
    }
}
