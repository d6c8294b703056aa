/*
 * Holds the report dialog's state: it fetches the report messages for a report type, tracks which
 * one the user picked, and sends the report. setData must be called first, because a new non-null
 * report type triggers the fetch and the content and comment ids feed the request. reportItems
 * drives the list, and reportResponseState carries whether sending succeeded.
 */
package io.obvibex.onlala.presentation.widgets.dialog.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.ReportType
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postConst
import io.obvibex.core.extensions.postStateEmpty
import io.obvibex.onlala.domain.repositories.InteractiveRepository
import io.obvibex.onlala.tracking.TrackingGateway
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReportViewModel @Inject constructor(
    private val interactiveRepository: InteractiveRepository,
) : ViewModel() {
    private var reportType: ReportType? = null
        /**
         * Fetches messages only when the type changes to a non-null value, so calling setData
         * again with the same type does not reload the list.
         */
        private set(value) {
            val updated = (value != field)

            field = value

            if (updated && value != null) {
                getAvailableReportMessages(value)
            }
        }

    private var contentId: String? = null

    private var commentId: String? = null

    private var content: Item? = null


    private val _reportItems: MutableStateFlow<List<ReportItem>> = MutableStateFlow<List<ReportItem>>(emptyList())
    val reportItems: StateFlow<List<ReportItem>> = _reportItems.asStateFlow()

    private val _reportResponseState: MutableStateFlow<StateData<Boolean>> = mutableStateFlow<Boolean>()
    val reportResponseState: StateFlow<StateData<Boolean>> = _reportResponseState.asStateFlow()


    fun setData(
        reportType: ReportType?,
        contentId: String?,
        commentId: String?,
        content: Item?
    ) {
        // A null type keeps the earlier one; for example, after type A, passing null leaves A in
        // place and starts no fetch.
        this.reportType = reportType ?: this.reportType

        this.contentId = contentId
        this.commentId = commentId

        this.content = content
    }

    fun onReportSelected(reportItem: ReportItem) {
        // Keeps a single selection: with ids a, b and c and b selected, picking c yields false,
        // false, true.
        _reportItems.value = _reportItems.value.map {
            it.copy(isSelected = (it.reportMessage.id == reportItem.reportMessage.id))
        }
    }

    fun sendReport() {
        viewModelScope.launch {
            val item = reportItems.value.firstOrNull {
                it.isSelected
            }?.reportMessage

            if (item == null) {
                return@launch
            }

            // Stops without sending when the selected message yields no request for the current
            // content and comment ids.
            val reportRequest = item.getReportRequest(
                contentId,
                commentId
            ) ?: return@launch

            val response = interactiveRepository.sendReport(reportRequest)

            // A failed call, or any result other than true, is posted as false.
            _reportResponseState.postConst((response.getOrNull() == true))

            TrackingGateway.reported(
                content,
                reportRequest.message
            )
        }
    }

    fun onDismiss() {
        // Clears the selection and the posted response but keeps the loaded list, which is only
        // refetched when the report type changes.
        _reportItems.value = _reportItems.value.map {
            it.copy(isSelected = false)
        }
        _reportResponseState.postStateEmpty()
    }

    private fun getAvailableReportMessages(reportType: ReportType) {
        viewModelScope.launch {
            val items = interactiveRepository.getAvailableReportMessages(reportType)

            // A failed fetch shows an empty list, and the new items start unselected.
            _reportItems.value = (items.getOrNull() ?: emptyList()).map {
                ReportItem(it)
            }
        }
    }
}
