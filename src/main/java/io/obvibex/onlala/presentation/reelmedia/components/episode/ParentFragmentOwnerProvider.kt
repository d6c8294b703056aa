/*
 * Supplies the dialog's parent fragment as the owner for scoping view models.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import androidx.lifecycle.ViewModelStoreOwner

internal class ParentFragmentOwnerProvider(
    private val dialog: ReelSeriesEpisodeDialog
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Throws IllegalStateException if the dialog is not hosted inside a parent fragment.
        return dialog.requireParentFragment()
    }
}
