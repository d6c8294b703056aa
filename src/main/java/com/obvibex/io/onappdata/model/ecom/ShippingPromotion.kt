/*
 * Holds one shipping promotion's on/off flag, optional time window, value and type as a
 * kotlinx-serializable data class.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.ShippingPromotionType
import com.obvibex.io.onappdata.model.ecom.constant.ShippingPromotionTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so fields absent from the input decode to false or null;
 * promotionType goes through ShippingPromotionTypeSerializer rather than a generated serializer.
 */
@Serializable
data class ShippingPromotion(
    val enablePromotion: Boolean = false,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val promotionValue: Double? = null,
    @Serializable(with = ShippingPromotionTypeSerializer::class)
    val promotionType: ShippingPromotionType? = null,
)
