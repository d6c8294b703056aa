/*
 * A FrameLayout that acts as its own lifecycle owner and view model store owner. Attaching to a
 * window moves the lifecycle to STARTED, which starts `collectFlows`. Detaching drops it back to
 * CREATED, which cancels that collection. When `setIsRecycler(true)` has been called, a detach
 * only steps the lifecycle back, so view models survive for reuse. Otherwise a detach destroys the
 * lifecycle and clears the store.
 */
package io.obvibex.onlala.presentation.widgets.layout.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

abstract class SupportViewModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), LifecycleOwner,
    ViewModelStoreOwner, RecyclerLayout, DestroyRequired {

    override val lifecycle by lazy {
        LifecycleRegistry(this)
    }

    override val viewModelStore = ViewModelStore()

    private var isRecycle: Boolean = false

    init {
        // Starting at CREATED keeps collection idle until the view is attached.
        lifecycle.currentState = Lifecycle.State.CREATED
        // Collect the view's flows while this view's own lifecycle is at least STARTED
        lifecycleScope.launchWhenStarted {
            // The block restarts on every attach and is cancelled on every detach.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFlows(this)
            }
        }
    }

    abstract suspend fun collectFlows(scope: CoroutineScope)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A recycled view keeps its store and can restart collecting on the next attach.
        if (isRecycle) lifecycle.currentState = Lifecycle.State.CREATED
        else onDestroyed()
    }

    override fun onDestroyed() {
        // DESTROYED ends `lifecycleScope`, and clearing the store discards every view model it
        // holds.
        lifecycle.currentState = Lifecycle.State.DESTROYED
        viewModelStore.clear()
    }

    override fun setIsRecycler(isRecycle: Boolean) {
        this.isRecycle = isRecycle
    }
}
