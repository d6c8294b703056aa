/*
 * Lets a caller start a purchase for one chosen product's details.
 */
package io.obvibex.onlala.iap

import com.android.billingclient.api.ProductDetails

interface BuyProductDelegate {

    fun buyProduct(product: ProductDetails)
}
