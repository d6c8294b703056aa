/*
 * Only detail items expose a createdAt time; every other HistoryItem yields null.
 */
package io.obvibex.onlala.presentation.rewards.history

public val HistoryItem.timestamp: Long?
    get() = (this as? HistoryItem.DetailHistoryItem)?.data?.createdAt
