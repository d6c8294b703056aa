/*
 * Mirrors an AppErrors state onto the error view. Any non-Empty state makes it visible, a payload
 * updates it, and the fragment learns whether the error is EMPTY.
 */
package io.obvibex.onlala.presentation.reelmedia

import android.view.View

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.domain.models.stateData
import io.obvibex.onlala.domain.models.AppErrors

internal class ErrorStateHandler(private val fragment: ReelMediaFragment) : (StateData<AppErrors>) -> Unit {
    override fun invoke(it: StateData<AppErrors>) {
        fragment.binding.errorView.visibility = if (it !is StateData.Empty) View.VISIBLE else View.GONE
        it.stateData?.let(fragment.binding.errorView::updateError)
        fragment.handleDataEmpty(it.stateData is AppErrors.EMPTY)
    }
}
