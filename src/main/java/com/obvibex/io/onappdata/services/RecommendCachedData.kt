/*
 * Holds a serializable cached value with an expiry time and yields it only while unexpired.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.utilities.getNowInMills
import kotlinx.serialization.Serializable

@Serializable
internal data class RecommendCachedData<T>(
    val expiredAt: Long,
    val data: T?
) {
    /**
     * Returns null for both a missing and an expired value, so callers cannot tell them apart.
     */
    fun getCachedData(): T? {
        if (data == null) return null
        return if (isNotExpired()) data
        else null
    }

    // A non-positive expiry means the entry never expires
    fun isNotExpired(): Boolean {
        return expiredAt <= 0L || getNowInMills() < expiredAt
    }
}
