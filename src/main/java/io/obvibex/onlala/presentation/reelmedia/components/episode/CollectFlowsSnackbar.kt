/*
 * Shows a snackbar whose message comes from the string resource id in the pair's first value and
 * whose duration is the second value. It is raised by margin_6x and attached to the dialog
 * window's decor view when present.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import io.obvibex.core.extensions.showSnackbar

internal class CollectFlowsSnackbar(private val dialog: ReelSeriesEpisodeDialog) :
    (kotlin.Pair<Int, Int>) -> Unit {
    override fun invoke(pair: kotlin.Pair<Int, Int>) {
        dialog.binding.root.showSnackbar(
            message = dialog.getString(pair.first),
            duration = pair.second,
            bottomPadding = dialog.resources.getDimension(
                io.obvibex.onlala.R.dimen.margin_6x
            )
                .toInt(),
            attachOn = dialog.dialog?.window?.decorView
        )
    }
}
