/*
 * A show callback that does nothing and returns Unit.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

internal object OnShowNoOp : () -> Unit {
    override fun invoke() = Unit
}
