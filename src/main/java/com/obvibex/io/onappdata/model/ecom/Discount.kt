/*
 * Holds one product's discount and shipping-promotion settings as a serializable value, and
 * encodes the promotion type through its own custom serializer.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.ShippingPromotionType
import com.obvibex.io.onappdata.model.ecom.constant.ShippingPromotionTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that leaves out a key gives an empty string,
 * false or null instead of failing.
 */
@Serializable
data class Discount(
    val id : String? = null,
    val profileId: String = "",
    val productId: String = "",
    // discount
    val enableDiscount: Boolean = false,
    // shipping promotion
    val enableShippingPromotion: Boolean = false,
    val shippingPromotionStartTime: Long? = null,
    val shippingPromotionEndTime: Long? = null,
    @Serializable(with = ShippingPromotionTypeSerializer::class)
    val shippingPromotionType: ShippingPromotionType? = null,
    val shippingPromotionValue: Double? = null,
    val discountPurchaseLimit: Long? = null,
    val discountList: List<DiscountModel>? = null,
    val attributes: Map<String, String>? = null,
)
