/*
 * Serializable data for one landing-page block with an optional image, its type, its position and
 * its products.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.BlockType
import com.obvibex.io.onappdata.model.ecom.constant.BlockTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Only blockType lacks a default, so decoding needs it; BlockTypeSerializer converts it.
 */
@Serializable
data class LandingPageBlock (
    val id: String = "",
    val landingPageId: String = "",
    val image: String? = null,
    @Serializable(with = BlockTypeSerializer::class)
    val blockType: BlockType,
    val position: Int = 0,
    val products: List<BlockProduct> = emptyList()
)
