/*
 * Turns any Boolean event into a back press on the host activity, ignoring the value; nothing
 * happens once detached.
 */
package io.obvibex.onlala.presentation.reelmedia

internal class BackPressHandler(private val fragment: ReelMediaFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.activity?.apply {
            onBackPressedDispatcher?.onBackPressed()
        }
    }
}
