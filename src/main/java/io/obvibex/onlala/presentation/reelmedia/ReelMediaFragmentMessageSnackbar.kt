/*
 * Shows a snackbar from a pair of ints, posted to the root view's queue rather than shown during
 * the current call.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.core.extensions.showSnackbar

internal class ReelMediaFragmentMessageSnackbar(
    private val fragment: ReelMediaFragment
) : (Pair<Int, Int>) -> Unit {
    override fun invoke(message: Pair<Int, Int>) {
        fragment.binding.root.post {
            fragment.binding.root.showSnackbar(message.first, message.second)
        }
    }
}
