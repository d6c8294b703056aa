/*
 * A no-argument callback that forwards straight to the fragment's handleUnlockItem.
 */
package io.obvibex.onlala.presentation.reelmedia

class HandleUnlockAction(val fragment: ReelMediaFragment) : () -> Unit {
    override fun invoke() {
        fragment.handleUnlockItem()
    }
}
