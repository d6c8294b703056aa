/*
 * Wraps another owner producer and calls it again on every invocation, without caching the result.
 */
package io.obvibex.onlala.presentation.reelmedia

import androidx.lifecycle.ViewModelStoreOwner

class ReelMediaFragmentViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
