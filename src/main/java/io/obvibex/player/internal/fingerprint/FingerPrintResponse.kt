/*
 * Maps the server's fingerprint response into values the player can use directly: intervals in
 * milliseconds, retry limits, backup domains, a blocked-user check and the on-screen code. Missing
 * fields become false, zero or empty instead of failing.
 */
package io.obvibex.player.internal.fingerprint

import io.obvibex.player.extension.toColor
import io.obvibex.player.internal.InternalCache
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FingerPrintResponse(
    @SerialName("fingerprint_setting")
    val setting: FingerPrintSetting? = null,

    @SerialName("recent_blocked_users")
    val blockedUsers: List<BlockedUser>? = null
) {
    val shouldShowFingerPrintCode: Boolean get() = setting?.isFingerprintEnabled == true

    fun shouldBlockUser(userId: String): Boolean {
        // True only if some blocked-user entry's ID list contains userId; entries with null lists
        // are skipped.
        return this.blockedUsers?.any { it.userIds?.contains(userId) == true } ?: false
    }

    fun getFetchSettingInterval(): Long {
        // Seconds become milliseconds, so 30 gives 30000; a missing setting gives 0.
        return (setting?.advance?.heartbeatInterval ?: 0) * 1000L
    }

    fun getRetryInterval(): Long {
        return (setting?.advance?.retryInterval ?: 0) * 1000L
    }

    fun getRetryMax(): Int = setting?.advance?.numberRetries ?: 0

    fun getBackupUrls(): List<String> {
        return this.setting?.advance?.backupDomains ?: emptyList()
    }

    fun getVisualCode(): VisualCode {
        val advance = setting?.advance
        return VisualCode(
            code = InternalCache.displayUserId,
            displayDuration = advance?.displayDuration?.times(1000L),
            textSize = advance?.textSize,
            textColor = if (advance != null) advance.textColor?.toColor() else null,
            backgroundColor = if (advance != null) advance.backgroundColor?.toColor() else null
        )
    }
}
