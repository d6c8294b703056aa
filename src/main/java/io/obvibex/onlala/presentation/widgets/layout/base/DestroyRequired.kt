/*
 * Contract for components needing an explicit teardown call.
 */
package io.obvibex.onlala.presentation.widgets.layout.base

interface DestroyRequired {
    fun onDestroyed()
}
