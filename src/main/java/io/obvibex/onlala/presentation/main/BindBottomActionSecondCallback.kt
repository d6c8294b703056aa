/*
 * A second callback object that takes no arguments; invoking it also does nothing.
 */
package io.obvibex.onlala.presentation.main

object BindBottomActionSecondCallback : () -> Unit {
    override fun invoke() {
    }
}
