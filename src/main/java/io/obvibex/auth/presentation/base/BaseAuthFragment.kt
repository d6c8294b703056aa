package io.obvibex.auth.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import io.obvibex.auth.presentation.HostAuthActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Base for auth screens: the subclass supplies the binding, and may opt in to keeping its view and
 * to one-time data setup.
 */
internal abstract class BaseAuthFragment<VB : ViewBinding> : Fragment() {
    private lateinit var _binding: VB
    protected val binding: VB get() = _binding

    // For login sequence, data should init once (call initializeData)
    private var isInitializeData = false

    // If true, the view will be persisted (not inflated again) when this fragment recreated
    protected open val useCacheView = false
    protected val hostActivity get() = activity as? HostAuthActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment, use cache view if persisted.
        if (!::_binding.isInitialized || !useCacheView) {
            // Inflates on the first call, and on every later call unless useCacheView is true.
            _binding = inflateViewBinding(inflater, container)
        }

        // Collection starts once the view reaches STARTED and is cancelled when the view lifecycle
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this)
            }
        }

        // Runs once per fragment instance, not on each view recreation.
        if (!isInitializeData) {
            isInitializeData = true
            initializeData()
        }

        return binding.root
    }

    /**
     * Override this function to adjust the margins if the view overlap the status bar.
     */
    protected open fun adjustMarginAvoidStatusBarOverlap(top: Int) = Unit

    protected open fun initializeData() = Unit
    protected open suspend fun collectFlows(scope: CoroutineScope) = Unit

    abstract fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB
}
