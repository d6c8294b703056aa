/*
 * One block of a landing page template, holding a product count and a block type decoded by a
 * custom serializer.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.BlockType
import com.obvibex.io.onappdata.model.ecom.constant.BlockTypeSerializer
import kotlinx.serialization.Serializable

/**
 * blockType has no default, so input that lacks it fails to decode, unlike id and
 * numberOfProducts.
 */
@Serializable
data class LandingPageTemplateBlock(
    val id: String = "",
    val numberOfProducts: Int = 0,
    @Serializable(with = BlockTypeSerializer::class)
    val blockType: BlockType
)
