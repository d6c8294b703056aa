package io.obvibex.onlala.presentation.reelmedia.components.episode

/**
 * Rebinds the pager on every emitted session list, empty ones included.
 */
internal class CollectFlowsSessions(private val dialog: ReelSeriesEpisodeDialog) :
    kotlin.jvm.functions.Function1<List<SessionItem>, kotlin.Unit> {
    override fun invoke(sessions: List<SessionItem>) {
        dialog.bindPager(sessions)
    }
}
