/*
 * Base for dialog fragments built on view binding. onCreateView inflates the subclass's binding,
 * starts its flow collection tied to the view, and calls initializeData once per fragment
 * instance.
 */
package io.obvibex.onlala.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope

abstract class BaseDialogFragment<VB : ViewBinding>  : DialogFragment()  {
    private lateinit var _binding: VB
    /**
     * Reading binding before the first onCreateView throws, since _binding is lateinit.
     */
    protected val binding: VB
        get() = _binding

    protected open val useCacheView = false

    private var isInitializeData: Boolean = false

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With useCacheView true, an already inflated binding is reused when the view is
        // recreated; otherwise a new one is inflated each time.
        if (!::_binding.isInitialized || !useCacheView) {
            _binding = inflateViewBinding(inflater, container)
        }
        // Launched in the view's lifecycle scope, so collection is cancelled when the view is
        // destroyed and started again on the next onCreateView.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this)
            }
        }
        // The flag belongs to the fragment, not the view, so recreating the view does not rerun
        // initializeData.
        if (!isInitializeData) {
            isInitializeData = true
            initializeData()
        }
        return binding.root
    }

    protected open suspend fun collectFlows(scope: CoroutineScope) {

    }

    protected open fun initializeData() {

    }

}
