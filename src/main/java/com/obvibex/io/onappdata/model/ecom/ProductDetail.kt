/*
 * Holds the full record of one product as a serializable model, gathering identity, brand,
 * descriptive text, media, variants, discount, shipping promotion and seller into one read-only
 * value. Its type, variant type, status and warranty type fields use dedicated serializers instead
 * of the plugin's default enum handling.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.ProductStatus
import com.obvibex.io.onappdata.model.ecom.constant.ProductStatusSerializer
import com.obvibex.io.onappdata.model.ecom.constant.ProductType
import com.obvibex.io.onappdata.model.ecom.constant.ProductTypeSerializer
import com.obvibex.io.onappdata.model.ecom.constant.ProductVariantType
import com.obvibex.io.onappdata.model.ecom.constant.ProductVariantTypeSerializer
import com.obvibex.io.onappdata.model.ecom.constant.ProductWarrantyType
import com.obvibex.io.onappdata.model.ecom.constant.ProductWarrantyTypeSerializer

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the input and then fall back to empty strings, empty
 * lists or null. The fields type, variantType, preorder, unit, status, warrantyType and seller
 * have no default, so decoding fails when any of them is missing. Because this is a data class,
 * equality and copy take in every field, including the variant and image lists.
 */
@Serializable
data class ProductDetail(
    val id: String = "",
    val name: String = "",
    val rating: ProductRating? = null,
    val brandId: String = "",
    val brandName: String = "",
    @Serializable(with = ProductTypeSerializer::class)
    val type: ProductType,
    val origin: String = "",
    val description: String? = null,
    val richTextDescription: String? = null,
    @Serializable(with = ProductVariantTypeSerializer::class)
    val variantType: ProductVariantType,
    val preorder: ProductPreorder,
    val unit: ProductUnit,
    @Serializable(with = ProductStatusSerializer::class)
    val status: ProductStatus,
    @Serializable(with = ProductWarrantyTypeSerializer::class)
    val warrantyType: ProductWarrantyType,
    val warrantyDuration: Int? = null,
    val primaryTierVariation: TierVariation? = null,
    val secondaryTierVariation: TierVariation? = null,
    val clientSku: String? = null,
    val videoInfo: VideoInfo? = null,
    val imageAssets: List<ImageAsset> = emptyList(),
    val defaultThumbnail: ImageAsset? = null,
    val variants: List<Variant> = emptyList(),
    val discount: Discount? = null,
    val seller: SellerProfile,
    val shippingPromotion: ShippingPromotion? = null,
)
