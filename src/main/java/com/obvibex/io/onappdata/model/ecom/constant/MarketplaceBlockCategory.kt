/*
 * Marketplace block categories, decoded by MarketplaceBlockCategorySerializer, with UNKNOWN for
 * any category text that is not recognised.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = MarketplaceBlockCategorySerializer::class)
enum class MarketplaceBlockCategory {
    SYSTEM,
    CONFIGURATION,
    UNKNOWN
}
