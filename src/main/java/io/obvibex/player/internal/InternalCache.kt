/*
 * Holds the current user in a process-wide singleton and exposes its ids, with null mapped to an
 * empty string.
 */
package io.obvibex.player.internal

import io.obvibex.player.internal.fingerprint.UserInfo

object InternalCache {
    private var userInfo: UserInfo = UserInfo()

    val displayUserId: String
        get() = userInfo.visualCode ?: ""

    val userId: String
        get() = userInfo.userId ?: ""

    fun setUser(info: UserInfo) {
        userInfo = info
    }
}
