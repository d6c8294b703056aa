/*
 * Carries one variant's discount settings, with optional price, percent, stock and time fields.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when decoding.
 */
@Serializable
data class DiscountModel(
    val variantId: String = "",
    val enable: Boolean = false,
    val promotionPrice: Double? = null,
    val promotionPercent: Double? = null,
    val promotionStock: Long? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
)
