/*
 * Pairs a backend in-app product with its store ProductDetails and reads reward amounts from its
 * string attributes.
 */
package io.obvibex.onlala.domain.models

import com.android.billingclient.api.ProductDetails
import com.obvibex.io.onappdata.model.inapppurchase.InAppProduct

data class IapProduct(val product: InAppProduct, val storeProduct: ProductDetails) {
    val coins: Int
        get() {
            // A missing or non-numeric "coins" attribute falls back to product.value.
            return product.attributes?.get("coins")?.toIntOrNull() ?: product.value
        }

    val points: Int
        get() {
            return product.attributes?.get("points")?.toIntOrNull() ?: 0
        }
}
