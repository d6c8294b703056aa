/*
 * Casts whatever the wrapped producer returns to a ViewModelStoreOwner.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Throws if the result is null or not a ViewModelStoreOwner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
