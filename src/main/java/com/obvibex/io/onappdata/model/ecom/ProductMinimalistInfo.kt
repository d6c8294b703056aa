/*
 * Describes a compact product record decoded with kotlinx.serialization, where every property has
 * a default so a payload lacking any field still decodes, and the type, variantType and status
 * enums go through their own custom serializers.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.ProductStatus
import com.obvibex.io.onappdata.model.ecom.constant.ProductStatusSerializer
import com.obvibex.io.onappdata.model.ecom.constant.ProductType
import com.obvibex.io.onappdata.model.ecom.constant.ProductTypeSerializer
import com.obvibex.io.onappdata.model.ecom.constant.ProductVariantType
import com.obvibex.io.onappdata.model.ecom.constant.ProductVariantTypeSerializer
import kotlinx.serialization.Serializable

/**
 * The class is open so other types can extend it; seller is the only nested model that cannot be
 * null, falling back to a newly constructed SellerProfile, while the other referenced models
 * default to null.
 */
@Serializable
open class ProductMinimalistInfo(
    val id: String = "",
    val name: String = "",
    val clientSku: String? = null,
    @Serializable(with = ProductTypeSerializer::class) val type: ProductType = ProductType.UNKNOWN,
    val category: com.obvibex.io.onappdata.model.ecom.Category? = null,
    val preorder: com.obvibex.io.onappdata.model.ecom.ProductPreorder? = null,
    @Serializable(with = ProductVariantTypeSerializer::class) val variantType: ProductVariantType = ProductVariantType.UNKNOWN,
    val productThumbnail: com.obvibex.io.onappdata.model.ecom.ImageAsset? = null,
    val variants: List<Variant> = emptyList(),
    val discount: com.obvibex.io.onappdata.model.ecom.Discount? = null,
    val solds: Long = 0,
    @Serializable(with = ProductStatusSerializer::class) val status: ProductStatus = ProductStatus.NORMAL,
    val seller: com.obvibex.io.onappdata.model.ecom.SellerProfile = com.obvibex.io.onappdata.model.ecom.SellerProfile(),
    val voucher: com.obvibex.io.onappdata.model.ecom.Voucher? = null,
)
