/*
 * Names shipping promotion kinds, serialized as uppercase names via
 * ShippingPromotionTypeSerializer.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = ShippingPromotionTypeSerializer::class)
enum class ShippingPromotionType {
    PERCENT, VALUE, UNKNOWN
}
