/*
 * Dismisses the dialog as soon as a StateData<Unit> arrives as a StateHolder, and ignores every
 * other state.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.safeDismiss

internal class CollectFlowsDismiss(private val dialog: ReelSeriesEpisodeDialog) :
    (StateData<Unit>) -> Unit {
    override fun invoke(it: StateData<Unit>) {
        if (it is StateData.StateHolder) {
            dialog.safeDismiss()
        }
    }
}
