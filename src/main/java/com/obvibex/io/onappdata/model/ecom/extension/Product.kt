/*
 * Derives display pricing for products: the variant that sets a product's headline price, and
 * before and after prices with a rounded-up discount percent. Both priceAndDiscount getters share
 * the percent rule; the product one reads its prices from lowestPriceVariant.
 */
package com.obvibex.io.onappdata.model.ecom.extension

import com.obvibex.io.onappdata.model.ecom.PriceAndDiscount
import com.obvibex.io.onappdata.model.ecom.ProductMinimalistInfo
import com.obvibex.io.onappdata.model.ecom.SearchProduct
import com.obvibex.io.onappdata.model.ecom.Variant
import kotlin.math.ceil
import kotlin.math.min

val ProductMinimalistInfo.lowestPriceVariant: Variant?
    get() {
        // Discounted and undiscounted variants are tracked apart, and any discounted variant wins:
        // A at 100 undiscounted and B at 200 discounted to 150 returns B. Strict comparison keeps
        // the first of equal prices; an empty list gives null.
        var lowestDiscountPriceVariant: Variant? = null
        var lowestNormalPriceVariant: Variant? = null
        variants.forEach { variant ->
            if (variant.discountPrice != null) {
                if (variant.discountPrice!! < (lowestDiscountPriceVariant?.discountPrice
                        ?: Double.MAX_VALUE)
                ) {
                    lowestDiscountPriceVariant = variant
                }
            } else {
                if (variant.originalPrice < (lowestNormalPriceVariant?.originalPrice
                        ?: Double.MAX_VALUE)
                ) {
                    lowestNormalPriceVariant = variant
                }
            }
        }
        return lowestDiscountPriceVariant ?: lowestNormalPriceVariant
    }

val ProductMinimalistInfo.priceAndDiscount: PriceAndDiscount
    get() {
        // No variant or a non-positive original price gives null percent and zero prices, which
        // also keeps the division below off zero.
        val priceBeforeDiscount = lowestPriceVariant?.originalPrice?.takeIf { it > 0 } ?: return PriceAndDiscount(null, 0.0, 0.0)
        val priceAfterDiscount = lowestPriceVariant?.discountPrice ?: priceBeforeDiscount
        // Example: 300 discounted to 199 gives 33.67, rounded up to 34.
        val rawDiscountPercent = ceil((priceBeforeDiscount - priceAfterDiscount) * 100 / priceBeforeDiscount).toInt()
        // Capped at 99; zero or negative becomes null.
        val discountPercent = min(rawDiscountPercent, 99).takeIf { it > 0 }
        return PriceAndDiscount(discountPercent, priceBeforeDiscount, priceAfterDiscount)
    }

val SearchProduct.priceAndDiscount: PriceAndDiscount
    get() {
        val priceBeforeDiscount = originalPrice
        val priceAfterDiscount = discountPrice ?: originalPrice
        val rawDiscountPercent = ceil((priceBeforeDiscount - priceAfterDiscount) * 100 / priceBeforeDiscount).toInt()
        val discountPercent = min(rawDiscountPercent, 99).takeIf { it > 0 }
        return PriceAndDiscount(discountPercent, priceBeforeDiscount, priceAfterDiscount)
    }
