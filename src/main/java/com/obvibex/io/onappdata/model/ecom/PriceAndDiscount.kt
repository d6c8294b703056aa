package com.obvibex.io.onappdata.model.ecom

/**
 * discountPercent is null when there is no discount.
 */
data class PriceAndDiscount(
    val discountPercent: Int?,
    val priceBeforeDiscount: Double,
    val priceAfterDiscount: Double,
)
