/*
 * Returns the view model store of the lazily resolved owner.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first call forces the lazy owner to be resolved.
        return ownerDelegate.value.viewModelStore
    }
}
