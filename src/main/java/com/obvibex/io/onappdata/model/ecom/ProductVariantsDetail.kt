/*
 * Holds a product's variant details as a kotlinx-serializable value, grouping seller, preorder,
 * tier variations, variants, discount and shipping promotion.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.ProductType
import com.obvibex.io.onappdata.model.ecom.constant.ProductTypeSerializer
import com.obvibex.io.onappdata.model.ecom.constant.ProductVariantType
import com.obvibex.io.onappdata.model.ecom.constant.ProductVariantTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from decoded input, but seller, preorder, type and
 * variantType have none, so input without them fails to decode; type and variantType use their
 * named serializers instead of generated ones.
 */
@Serializable
data class ProductVariantsDetail(
    val productId: String = "",
    val sellerId: String = "",
    val seller: SellerProfile,
    val name: String = "",
    val preorder: ProductPreorder,
    @Serializable(with = ProductTypeSerializer::class)
    val type: ProductType,
    @Serializable(with = ProductVariantTypeSerializer::class)
    val variantType: ProductVariantType,
    val primaryTierVariation: TierVariation? = null,
    val secondaryTierVariation: TierVariation? = null,
    val defaultThumbnail: ImageAsset? = null,
    val variants: List<Variant> = emptyList(),
    val discount: Discount? = null,
    val shippingPromotion: ShippingPromotion? = null,
)
