/*
 * Maps a choice from the action bottom sheet for one reel to its effect. Not interested shows
 * feedback and skips ahead. Report is gated behind sign-in. Every other option goes to the shared
 * reel action handler.
 */
package io.obvibex.onlala.presentation.reelmedia

import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.constant.ScoringAction
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.extensions.onlala.handleAction
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottom

class ReelMediaFragmentShowMoreAction(
    private val fragment: ReelMediaFragment,
    private val reel: Reel
) : (ActionBottom) -> Unit {
    override fun invoke(it: ActionBottom) {
        when (it) {
            ActionBottom.NOT_INTERESTED -> {
                fragment.binding.root.showSnackbar(
                    resId = R.string.not_interested_short_message,
                    startIconRes = R.drawable.ic_green_check_circle,
                    bottomPadding = fragment.resources.getDimension(R.dimen.margin_8x).toInt()
                )
                // Skips past the dismissed reel right away; the target comes from the adapter, so
                // its idea of "next" decides where the list lands.
                fragment.binding.rcvReelMedia.smoothScrollToPosition(fragment.reelAdapter.getNextPosition())
                // Records the negative signal against this reel's id so the recommendation service
                // can score it.
                OnAppData.recommendationService.addScore(reel.id, ScoringAction.NOT_INTEREST)
            }
            ActionBottom.REPORT -> {
                (fragment.activity as? BaseActivity)?.requireSignIn(
                    action = ReportContentAction(fragment, reel)
                )
            }
            else -> {
                reel.handleAction(it, fragment.context)
            }
        }
    }
}
