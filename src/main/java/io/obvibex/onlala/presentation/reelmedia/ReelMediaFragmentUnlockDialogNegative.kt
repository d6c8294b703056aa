/*
 * The unlock dialog's negative choice finishes the host activity, if one is attached.
 */
package io.obvibex.onlala.presentation.reelmedia

class ReelMediaFragmentUnlockDialogNegative(
    private val fragment: ReelMediaFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
