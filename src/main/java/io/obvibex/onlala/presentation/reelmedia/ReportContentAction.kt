/*
 * A callback that, unless told to skip, loads the fragment's report dialog with arguments for a
 * content report on the given reel and shows it in the child fragment manager.
 */
package io.obvibex.onlala.presentation.reelmedia

import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.ReportType
import io.obvibex.onlala.extensions.onlala.toJson
import io.obvibex.onlala.presentation.widgets.dialog.report.ReportDialogFragment

class ReportContentAction(val fragment: ReelMediaFragment, val reel: Reel) : (Boolean) -> Unit {
    override fun invoke(skip: Boolean) {
        if (skip) return
        // show report dialog
        fragment.reportFragment.let {
            // The arguments are replaced on every call and carry the reel's id and its JSON form,
            // with a null comment id because the report targets content.
            it.arguments = ReportDialogFragment.Extra(
                type = ReportType.CONTENT,
                contentId = reel.id,
                commentId = null,
                contentStr = reel.toJson()
            ).args()

            it.show(fragment.childFragmentManager, ReportDialogFragment.TAG)
        }

    }
}
