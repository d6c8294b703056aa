/*
 * Marketplace block statuses, with UNKNOWN standing for any status
 * MarketplaceBlockStatusSerializer cannot match.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = MarketplaceBlockStatusSerializer::class)
enum class MarketplaceBlockStatus {
    ARCHIVED,
    ACTIVE,
    UNKNOWN
}
