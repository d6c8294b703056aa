/*
 * Serializable checkout line holding a variant id, quantity and optional variant details.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any of these keys are missing.
 */
@Serializable
data class CheckoutItem(
    val variantId: String = "",
    val quantity: Int = 0,
    val shoppingVariant: ShoppingVariant? = null
)
