/*
 * Pairs a report message with whether the user selected it.
 */
package io.obvibex.onlala.presentation.widgets.dialog.report

import com.obvibex.io.onappdata.model.ReportMessage

data class ReportItem(
    val reportMessage: ReportMessage,
    var isSelected: Boolean = false
)
