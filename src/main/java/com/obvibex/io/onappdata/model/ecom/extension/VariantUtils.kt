/*
 * Exposes the List<Variant> original prices, current prices and discount percent as plain
 * functions on one object.
 */
package com.obvibex.io.onappdata.model.ecom.extension

import com.obvibex.io.onappdata.model.ecom.Variant

object VariantUtils {

    fun originPrices(variants: List<Variant>) = variants.originPrices

    fun currentPrices(variants: List<Variant>) = variants.currentPrices

    fun discountPercent(variants: List<Variant>) = variants.discountPercent

}
