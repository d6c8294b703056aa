/*
 * Factory that returns a new UnlockEpisodeDialogFragment on each call, never reusing one.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeDialogFragment

internal object UnlockEpisodeDialogFactory : () -> UnlockEpisodeDialogFragment {
    override fun invoke(): UnlockEpisodeDialogFragment = UnlockEpisodeDialogFragment()
}
