/*
 * Shows feedback for a statistic action. The added_to string goes to the collection notice, and
 * any other string becomes a snackbar with its drawable.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.usecases.StatisticToastMessage

internal class StatisticToastHandler(private val fragment: ReelMediaFragment) : (StatisticToastMessage) -> Unit {
    override fun invoke(data: StatisticToastMessage) {
        if (data.stringId == R.string.added_to) {
            // An absent collection passes an empty list.
            fragment.showMessageItemAddToCollections(listOfNotNull(data.collection))
        } else {
            fragment.binding.root.showSnackbar(
                data.stringId,
                data.drawableId,
                bottomPadding = fragment.resources.getDimension(R.dimen.margin_8x).toInt()
            )
        }
    }
}
