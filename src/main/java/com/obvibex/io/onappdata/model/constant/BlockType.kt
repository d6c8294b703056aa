/*
 * Block kinds whose typeName equals the constant name. BlockTypeSerializer matches on name, not
 * typeName.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = BlockTypeSerializer::class)
enum class BlockType(val typeName: String) {
    BY_TAG("BY_TAG"),
    BY_RULE("BY_RULE"),
    UNKNOWN("UNKNOWN")
}
