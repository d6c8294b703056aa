/*
 * Variant kinds for a product, exchanged as JSON strings by ProductVariantTypeSerializer, with
 * UNKNOWN absorbing unrecognized text.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = ProductVariantTypeSerializer::class)
enum class ProductVariantType {
    NO_VARIANT,
    SINGLE_VARIANT,
    TWO_TIER_VARIANT,
    UNKNOWN
}
