/*
 * Receives the list of product details once they are available.
 */
package io.obvibex.onlala.iap

import com.android.billingclient.api.ProductDetails

interface InAppProductCallback {

    fun onListProductResponse(products: List<ProductDetails>)
}
