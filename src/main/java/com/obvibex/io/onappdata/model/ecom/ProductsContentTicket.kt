/*
 * Holds one products-content ticket as a kotlinx-serializable data class: its seller group,
 * content, product entries, status and audit fields. Only status uses a custom serializer.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.ecom.constant.ProductsContentStatus
import com.obvibex.io.onappdata.model.ecom.constant.ProductsContentStatusSerializer
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from decoded input. sellerGroup, content and status have no
 * default, so decoding fails without them.
 */
@Serializable
data class ProductsContentTicket(
    val id: String = "",
    val code: String = "",
    val studioId: String = "",

    val sellerGroup: SellerProfile,
    val profile: Provider? = null,

    val description: String? = null,
    val content: ContentPartial,
    val products: List<ProductContent> = emptyList(),

    @Serializable(with = ProductsContentStatusSerializer::class)
    val status: ProductsContentStatus,
    val rejectedReason: String? = null,
    val limitTimeStart: Long? = null,
    val limitTimeEnd: Long? = null,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val createdBy: String? = null,
    val updatedBy: String? = null,
    val attributes: Map<String, String>? = null,
)
