/*
 * Holds coin and point totals (zero by default), an optional UserLoyalty and the last sync error.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.loyalty.UserLoyalty

data class WalletDataHolder(
    val coin: Long = 0,
    val point: Long = 0,
    val userWallet: UserLoyalty? = null,
    val lastSyncError: Throwable? = null
)
