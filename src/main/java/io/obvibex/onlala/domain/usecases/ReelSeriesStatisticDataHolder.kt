/*
 * Serializable snapshot of a series' statistics and the collections that hold it, with flags that
 * fall back to false or 0 when statistics are null.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.ContentStatistics
import kotlinx.serialization.Serializable

@Serializable
data class ReelSeriesStatisticDataHolder(
    val statistics: ContentStatistics? = null,

    // Id of Collections that content was saved,
    val collectionsOfItem: List<String> = emptyList(),

    // Expired at for staleTime
    val expiredAt: Long = System.currentTimeMillis() + 60_000
) {
    /**
     * With the default expiredAt, a holder created at time t stays valid until t + 60,000 ms.
     */
    val isValid: Boolean get() = expiredAt > System.currentTimeMillis()

    val liked: Boolean get() = statistics?.liked ?: false

    val likeCount: Int
        get() = statistics?.likeCount ?: 0

    /**
     * Saved state comes from the collection ids, not from statistics. One id marks the content
     * saved, and two or more set hasManyCollection.
     */
    val isSavedContent: Boolean get() = collectionsOfItem.isNotEmpty()

    val savedContentCount: Int
        get() = statistics?.savedContentCount ?: 0

    val hasManyCollection: Boolean get() = collectionsOfItem.size > 1
}
