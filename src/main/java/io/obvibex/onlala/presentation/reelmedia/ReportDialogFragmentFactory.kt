/*
 * A singleton factory that returns a new ReportDialogFragment on every call.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.onlala.presentation.widgets.dialog.report.ReportDialogFragment

object ReportDialogFragmentFactory: () -> ReportDialogFragment {
    override fun invoke(): ReportDialogFragment {
        return ReportDialogFragment()
    }
}
