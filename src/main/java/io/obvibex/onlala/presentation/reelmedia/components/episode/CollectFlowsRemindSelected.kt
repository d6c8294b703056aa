package io.obvibex.onlala.presentation.reelmedia.components.episode

internal class CollectFlowsRemindSelected(private val dialog: ReelSeriesEpisodeDialog) :
    kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    override fun invoke(isShowing: Boolean) {
        // Selected state mirrors the emitted flag; false clears it.
        dialog.binding.btnRemind.isSelected = isShowing
    }
}
