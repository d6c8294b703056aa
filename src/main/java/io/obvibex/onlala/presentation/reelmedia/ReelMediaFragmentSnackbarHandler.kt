/*
 * Shows a snackbar on the root view with both ints straight away, without posting it to the view's
 * queue.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.core.extensions.showSnackbar

internal class ReelMediaFragmentSnackbarHandler(
    private val fragment: ReelMediaFragment
) : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
        fragment.binding.root.showSnackbar(first, second)
    }
}
