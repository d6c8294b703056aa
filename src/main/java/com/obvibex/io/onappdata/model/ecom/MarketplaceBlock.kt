/*
 * Holds one marketplace block as a kotlinx.serialization data record: plain identity and display
 * fields, plus four enum-typed fields that are read and written only through their named custom
 * serializers rather than the default enum handling.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.MarketplaceBlockCategory
import com.obvibex.io.onappdata.model.ecom.constant.MarketplaceBlockCategorySerializer
import com.obvibex.io.onappdata.model.ecom.constant.MarketplaceBlockStatus
import com.obvibex.io.onappdata.model.ecom.constant.MarketplaceBlockStatusSerializer
import com.obvibex.io.onappdata.model.ecom.constant.MarketplaceBlockType
import com.obvibex.io.onappdata.model.ecom.constant.MarketplaceBlockTypeSerializer
import com.obvibex.io.onappdata.model.ecom.constant.MarketplaceProductDisplayMechanism
import com.obvibex.io.onappdata.model.ecom.constant.MarketplaceProductDisplayMechanismSerializer
import kotlinx.serialization.Serializable

/**
 * Decoding fails when id, name, status, category or orderPosition is missing from the input, since
 * they have no defaults. Every other property defaults to null, so leaving one out yields null.
 */
@Serializable
data class MarketplaceBlock(
    val id: String,
    val name: String,
    @Serializable(with = MarketplaceBlockStatusSerializer::class)
    val status: MarketplaceBlockStatus,
    @Serializable(with = MarketplaceBlockTypeSerializer::class)
    val type: MarketplaceBlockType? = null,
    @Serializable(with = MarketplaceBlockCategorySerializer::class)
    val category: MarketplaceBlockCategory,
    @Serializable(with = MarketplaceProductDisplayMechanismSerializer::class)
    val productDisplayMechanism: MarketplaceProductDisplayMechanism? = null,
    val orderPosition: Int,
    val title: String? = null,
    val image: String? = null,
    val backgroundColor: String? = null,
    val attributes: Map<String, String>? = null
)
