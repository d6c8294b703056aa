/*
 * Rows of the loyalty history list: a header holding a timestamp string, or one LoyaltyHistory
 * entry.
 */
package io.obvibex.onlala.presentation.rewards.history

import com.obvibex.io.onappdata.model.loyalty.LoyaltyHistory

sealed class HistoryItem {
    data class HeaderHistoryItem(
        val timeStamp: String? = ""
    ) : HistoryItem()

    data class DetailHistoryItem(
        val data: LoyaltyHistory? = null
    ) : HistoryItem()
}
