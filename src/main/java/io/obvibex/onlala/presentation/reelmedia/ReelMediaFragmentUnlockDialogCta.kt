/*
 * The unlock dialog's main button asks the fragment to unlock the item, passing true.
 */
package io.obvibex.onlala.presentation.reelmedia

class ReelMediaFragmentUnlockDialogCta(
    private val fragment: ReelMediaFragment
) : () -> Unit {
    override fun invoke() {
        fragment.handleUnlockItem(true)
    }
}
