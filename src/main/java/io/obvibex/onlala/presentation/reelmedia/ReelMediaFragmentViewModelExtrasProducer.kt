/*
 * Picks the CreationExtras handed to a view model factory, from an explicit producer or the store
 * owner's defaults.
 */
package io.obvibex.onlala.presentation.reelmedia

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ReelMediaFragmentViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Precedence: the explicit extras producer first, then the owner's default extras, else
     * CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras {
        // The producer's result is non-null, so the lazy owner is only resolved when no producer
        // was given.
        return extrasProducer?.invoke() ?: ((ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
    }
}
