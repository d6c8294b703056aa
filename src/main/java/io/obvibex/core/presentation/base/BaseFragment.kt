/*
 * Base for screen fragments that inflate a view binding through a subclass hook, can reuse it when
 * the view is recreated, and run one-time data setup. onCreateView fixes the order: bind, start
 * flow collection in a lifecycle coroutine, then call initializeData the first time only.
 * isViewInitialized reports whether a binding exists through the navigation delegate contract.
 */
package io.obvibex.core.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import io.obvibex.core.base.navigation.NavFragmentDelegate
import kotlinx.coroutines.CoroutineScope

abstract class BaseFragment<VB : ViewBinding> : Fragment(), NavFragmentDelegate {
    private lateinit var _binding: VB
    val binding get() = _binding

    protected open val useCacheView: Boolean = false

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Set to true just before initializeData is called and never reset, so that hook runs at most
     * once per instance.
     */
    private var isInitializeData = false
    protected open fun initializeData() {}

    override fun onReOpened() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    protected open fun adjustMarginAvoidStatusBarOverlap(top: Int) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh binding is inflated on every view creation unless useCacheView is true and one
        // already exists.
        if (!::_binding.isInitialized || !useCacheView) {
            _binding = inflateViewBinding(inflater, container)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            this@BaseFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this)
            }
        }

        // Initialize data only once per fragment instance, even when the view is recreated
        if (!isInitializeData) {
            isInitializeData = true
            initializeData()
        }

        return binding.root
    }

    protected open suspend fun collectFlows(scope: CoroutineScope) {

    }

    /**
     * Becomes true after the first inflation and stays true after the view is destroyed, because
     * the binding is never cleared.
     */
    override fun isViewInitialized(): Boolean = ::_binding.isInitialized

    override fun onHidden() {

    }
}
