/*
 * A dismiss callback that does nothing and returns Unit.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

internal object OnDismissNoOp : () -> Unit {
    override fun invoke() = Unit
}
