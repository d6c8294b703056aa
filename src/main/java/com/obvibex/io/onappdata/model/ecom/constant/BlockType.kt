/*
 * Block kinds read through BlockTypeSerializer, where any name matching no other constant becomes
 * UNKNOWN.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = BlockTypeSerializer::class)
enum class BlockType {
    BANNER_TITLE,
    HIGHLIGHT_LANDSCAPE,
    HIGHLIGHT_SQUARE,
    HIGHLIGHT_PORTRAIT,
    PRODUCT_BLOCK,
    GRID_PRODUCT,
    UNKNOWN
}
