/*
 * Refreshes the episode-state label from a triple of optional start icon id, optional end icon id
 * and text, but only while the bottom bar is visible.
 */
package io.obvibex.onlala.presentation.reelmedia

import android.view.View

import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.extensions.generateIconDrawable

import kotlin.Triple

/**
 * Update UI when episode state change
 */
internal class EpisodeStateButtonUpdater(private val fragment: ReelMediaFragment) : (Triple<Int?, Int?, String>) -> Unit {
    override fun invoke(state: Triple<Int?, Int?, String>) {
        // When the bar is not visible, the update is dropped and the tag keeps the older state.
        if (fragment.binding.llBottom.visibility != View.VISIBLE) {
            return
        }
        // The last applied triple is stored in the view's tag, and icons are rebuilt only when an
        // icon id differs. A missing or non-Triple tag compares as all-null.
        val currentState = fragment.binding.tvEpisodeState.tag as? Triple<*, *, *>
        if (state.first != currentState?.first || state.second != currentState?.second) {
            fragment.binding.tvEpisodeState.setCompoundDrawablesRelative(
                if (state.first != null) fragment.binding.tvEpisodeState.generateIconDrawable(state.first!!) else null,
                null,
                if (state.second != null) fragment.binding.tvEpisodeState.generateIconDrawable(state.second!!) else null,
                null
            )
        }
        fragment.binding.tvEpisodeState.text = state.third
        // Blank text removes the label from layout with GONE rather than leaving an empty gap.
        fragment.binding.tvEpisodeState.visibility = if (state.third.isNotNullOrBlank()) View.VISIBLE else View.GONE
        // Saved after every applied update, including text-only ones, so the next comparison uses
        // the latest icons.
        fragment.binding.tvEpisodeState.tag = state
    }
}
