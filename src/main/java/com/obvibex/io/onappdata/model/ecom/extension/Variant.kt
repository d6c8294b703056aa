/*
 * Price and image helpers for variants, from single-variant values to a list's price range and its
 * highest discount percent.
 */
package com.obvibex.io.onappdata.model.ecom.extension

import com.obvibex.io.onappdata.model.ecom.Variant
import kotlin.math.ceil
import kotlin.math.min

val Variant.imageUrl: String?
    get() = primaryOption?.imageUrl ?: productThumbnail?.imageUrl

val Variant.price: Double
    get() = discountPrice ?: originalPrice

val Variant.discount: Double
    get() = if (discountPrice != null) originalPrice - discountPrice!! else 0.0

val List<Variant>.originPrices: List<Double>
    get() {
        val prices = map { it.originalPrice }.sorted()
        // The list must be non-empty, or first() throws; [120, 80, 100] gives [80, 120], and equal
        // prices collapse to one value.
        return listOf(prices.first(), prices.last()).distinct()
    }

val List<Variant>.currentPrices: List<Double>
    get() {
        val prices = map { it.price }.sorted()
        return listOf(prices.first(), prices.last()).distinct()
    }

val List<Variant>.discountPercent: Int
    get() = this.mapNotNull { variant ->
        val priceBeforeDiscount = variant.originalPrice.takeIf { it > 0 } ?: return@mapNotNull null
        val rawDiscountPercent = ceil((priceBeforeDiscount - variant.price) * 100 / priceBeforeDiscount).toInt()
        min(rawDiscountPercent, 99)
    }.maxOrNull() ?: 0
