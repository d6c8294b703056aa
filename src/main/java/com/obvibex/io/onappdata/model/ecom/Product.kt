/*
 * Holds one catalog product as an immutable value that kotlinx.serialization can encode and
 * decode, with nested brand, category, seller, variant, image and discount data. The type, variant
 * type, status and warranty fields use their own serializers, so those classes decide how these
 * fields look when serialized.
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
 * Decoding fails if any property without a default is absent (brand, type, category, variantType,
 * preorder, unit, status, warrantyType, seller). Other properties fall back to an empty string,
 * empty list or null.
 */
@Serializable
data class Product(
    val id: String = "",
    val name: String = "",
    val rating: ProductRating? = null,
    val brand: Brand,
    @Serializable(with = ProductTypeSerializer::class)
    val type: ProductType,
    val category: Category,
    val origin: String = "",
    val description: String? = null,
    @Serializable(with = ProductVariantTypeSerializer::class)
    val variantType: ProductVariantType,
    val preorder: ProductPreorder,
    val unit: ProductUnit,
    @Serializable(with = ProductStatusSerializer::class)
    val status: ProductStatus,
    @Serializable(with = ProductWarrantyTypeSerializer::class)
    val warrantyType: ProductWarrantyType,
    val warrantyDuration: Int? = null,
    val weight: Double? = null,
    val dimension: Dimension? = null,
    val primaryTierVariation: TierVariation? = null,
    val secondaryTierVariation: TierVariation? = null,
    val clientSku: String? = null,
    val videoInfo: VideoInfo? = null,
    val imageAssets: List<ImageAsset> = listOf(),
    val defaultThumbnail: ImageAsset? = null,
    val variants: List<Variant> = listOf(),
    val discount: Discount? = null,
    val seller: SellerProfile
)
