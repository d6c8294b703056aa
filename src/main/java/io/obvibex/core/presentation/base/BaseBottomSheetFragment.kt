/*
 * Base for bottom-sheet dialog fragments whose content comes from a view binding that subclasses
 * inflate. onCreateDialog installs a show listener that sizes the sheet from getHeightRatio and
 * baseView. onCreateView inflates or reuses the binding, then runs collectFlows in a
 * lifecycle-bound coroutine. Subclasses supply the three abstract hooks and may override
 * collectFlows.
 */
package io.obvibex.core.presentation.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope

abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    private lateinit var _binding: VB
    protected val binding get() = _binding

    protected open val useCacheView: Boolean = false

    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Fraction of the container height the sheet may take; null leaves the default sizing
     * untouched.
     */
    abstract fun getHeightRatio(): Float?

    abstract fun baseView(): View?

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept in a field so the show listener can reach its behavior; BottomSheetDialogFragment
        // creates a BottomSheetDialog, so the cast matches.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener {
            val delegate = (it as BottomSheetDialog)
            val dialogWrapper =
                delegate.findViewById<FrameLayout>(com.google.android.material.R.id.container)

            // Limit the sheet to the given fraction of the container height
            getHeightRatio()?.also { ratio ->
                dialogWrapper?.also { wrapper ->
                    val value = wrapper.measuredHeight * ratio
                    // Example: a container measured at 1999 px with ratio 0.6 gives 1199.4, which
                    // toInt truncates to 1199 for the peek height, max height and base view height
                    // alike.
                    bottomSheetDialog.behavior.peekHeight = value.toInt()
                    bottomSheetDialog.behavior.maxHeight = value.toInt()
                    baseView()?.also { baseView ->
                        val layoutParams = baseView.layoutParams
                        layoutParams.height = value.toInt()
                        baseView.layoutParams = layoutParams
                    }
                }
            }

        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates unless a binding already exists and useCacheView is true, so a cached binding
        // is returned again when the view is recreated.
        if (!::_binding.isInitialized || !useCacheView) {
            _binding = inflateViewBinding(inflater, container)
        }

        // Starts once the view lifecycle reaches STARTED. repeatOnLifecycle on the fragment's own
        // lifecycle then runs collectFlows with a scope that is cancelled whenever the fragment
        // falls below CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            this@BaseBottomSheetFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this)
            }
        }

        return binding.root
    }

    protected open suspend fun collectFlows(scope: CoroutineScope) {

    }
}
