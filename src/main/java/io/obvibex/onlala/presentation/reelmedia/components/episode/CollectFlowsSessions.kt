/*
 * Passes every emitted session list straight to the dialog's bindPager.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

internal class CollectFlowsSessions(private val dialog: ReelSeriesEpisodeDialog) :
    (List<SessionItem>) -> Unit {
    override fun invoke(sessions: List<SessionItem>) {
        dialog.bindPager(sessions)
    }
}
