/*
 * Block layouts a marketplace section can use; decoding maps any unmatched name to UNKNOWN.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(MarketplaceBlockTypeSerializer::class)
enum class MarketplaceBlockType {
    HORIZONTAL_PRODUCT,
    GRID_PRODUCT,
    RANKING_PRODUCT,
    STICKY_IMAGE_1x3,
    STICKY_IMAGE_2x3,
    SCROLLABLE_IMAGE,
    HORIZONTAL_GALLERY,
    VERTICAL_GALLERY,
    /**
     * Decoding result for any text matching no other constant.
     */
    UNKNOWN,
}
