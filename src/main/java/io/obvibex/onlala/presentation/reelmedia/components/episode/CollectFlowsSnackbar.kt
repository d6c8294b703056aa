package io.obvibex.onlala.presentation.reelmedia.components.episode

import io.obvibex.core.extensions.showSnackbar

private class CollectFlowsSnackbar(private val dialog: ReelSeriesEpisodeDialog) :
    kotlin.jvm.functions.Function1<kotlin.Pair<Int, Int>, kotlin.Unit> {
    /**
     * The pair holds a string resource id and a duration; margin and parent match the error
     * snackbar.
     */
    override fun invoke(pair: kotlin.Pair<Int, Int>) {
        dialog.binding.root.showSnackbar(
            text = dialog.getString(pair.first),
            duration = pair.second,
            margin = dialog.resources.getDimension(
                io.obvibex.onlala.R.dimen.margin_6x
            )
                .toInt(),
            snackBarParent = dialog.dialog?.window?.decorView
        )
    }
}
