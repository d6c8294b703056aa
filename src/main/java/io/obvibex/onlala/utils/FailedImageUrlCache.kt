package io.obvibex.onlala.utils

/**
 * Short-lived cache for URLs that failed to load.
 * Entries count as failed only within TTL_MS of being recorded.
 */
object FailedImageUrlCache {
    private const val TTL_MS = 5 * 60 * 1000L // 5 minutes
    private val failedUrls = mutableMapOf<String, Long>()

    fun contain(url: String): Boolean {
        val failedAt = failedUrls[url] ?: return false
        // At exactly 300,000 ms an entry counts as expired. Stale entries are ignored but not
        // removed.
        if (System.currentTimeMillis() - failedAt >= TTL_MS) return false
        return true
    }

    fun put(url: String) {
        failedUrls[url] = System.currentTimeMillis()
    }

    fun clear() {
        failedUrls.clear()
    }
}
