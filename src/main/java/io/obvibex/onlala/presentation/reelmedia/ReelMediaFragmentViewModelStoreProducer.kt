/*
 * Returns the view model store of the lazily resolved owner; the owner is resolved on the first
 * call.
 */
package io.obvibex.onlala.presentation.reelmedia

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ReelMediaFragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
