/*
 * A permission request callback that does nothing and returns Unit.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

internal object PermissionRequestNoOp : () -> Unit {
    override fun invoke() = Unit
}
