/*
 * Shows a full-screen, non-cancelable dialog of reels similar to the view model's originItem,
 * loaded in pages as the list scrolls. The similarItems flow feeds the adapter, and each submitted
 * list tells the scroll listener that its load is done. An item tap logs it, opens that item's
 * detail screen and finishes the host activity, while Skip dismisses the dialog and runs the
 * caller's callback.
 */
package io.obvibex.onlala.presentation.reel.similar

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.safeShow
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.base.BaseDialogFragment
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.FragmentSimilarReelBinding
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.tracking.TrackingGateway
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class SimilarReelDialogFragment : Hilt_SimilarReelDialogFragment<FragmentSimilarReelBinding>(), OnItemClickListener {
    private val viewModel by viewModels<SimilarReelViewModel>()
    private val adapter = SimilarReelAdapter(this)
    /**
     * Asks the view model for more items when the scroll listener fires, and collectFlows reports
     * each finished load back to it.
     */
    private val loadMoreListener = LoadMoreScrollListener { viewModel.loadSimilarItems(false) }
    private val dimColorCode = "#99111111"
    /**
     * Kept only on this instance and not in arguments, so a dialog the system recreates runs this
     * empty default on Skip.
     */
    private var onSkipAction: () -> Unit = {}

    companion object {
        /**
         * Only this path sets onSkipAction before the dialog is shown.
         */
        fun show(
            fragmentManager: FragmentManager,
            onSkipAction: () -> Unit,
        ) {
            val fragment =
                SimilarReelDialogFragment().apply {
                    arguments = bundleOf()
                    this.onSkipAction = onSkipAction
                }
            fragment.safeShow(fragmentManager, SimilarReelDialogFragment::class.qualifiedName)
        }
    }

    override fun onStart() {
        super.onStart()

        // Tắt background của dialog, bên dưới có hiệu ứng tối hơn
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.parseColor(dimColorCode)))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSimilarReelBinding {
        return FragmentSimilarReelBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Back press and outside taps can't close the dialog, so it leaves only through its
        // buttons or its activity.
        isCancelable = false
        setupView()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        collectValue(viewModel.similarItems, scope) { items ->
            adapter.submitList(items) {
                loadMoreListener.onLoadFinished()
            }
        }
    }

    override fun onItemClicked(
        item: Item,
        actionType: ItemActionType,
        inLayout: Layout?,
    ) {
        TrackingGateway.similarClicked(
            origin = viewModel.originItem,
            similar = item,
        )
        ReelSeriesDetailActivity.start(requireContext(), item.id, fromSimilar = true)
        // Finishing the host activity takes this dialog with it, so going back from the detail
        // screen doesn't return here.
        requireActivity().finish()
    }

    private fun setupView() {
        binding.rcvSimilar.adapter = adapter
        binding.rcvSimilar.addOnScrollListener(loadMoreListener)
        binding.btnSkip.setThrottleClickListener {
            // The dialog is dismissed before the callback runs, so the caller acts after the
            // dialog is already closing.
            dismiss()
            onSkipAction.invoke()
        }
        binding.btnExplorationMore.setThrottleClickListener {
            (context ?: return@setThrottleClickListener).goToActivity(MainActivity::class, clearTop = true)
        }
    }
}
