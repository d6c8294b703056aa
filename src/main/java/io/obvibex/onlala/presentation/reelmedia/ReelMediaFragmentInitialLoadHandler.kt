/*
 * Whatever error is passed in, including null, the fragment's data initialization runs.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.onlala.domain.models.AppErrors

internal class ReelMediaFragmentInitialLoadHandler(
    private val fragment: ReelMediaFragment
) : (AppErrors?) -> Unit {
    override fun invoke(error: AppErrors?) {
        fragment.initializeData()
    }
}
