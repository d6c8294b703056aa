/*
 * Holds the outcome of creating an order: an order id plus an optional payment id and redirect,
 * result, cancel and error URLs.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when the input leaves any of them out.
 */
@Serializable
data class CreateOrderResult(
    val orderId: String = "",
    val paymentOrderId: String? = null,
    val redirectURL: String? = null,
    val resultUrl: String? = null,
    val cancelUrl: String? = null,
    val errorUrl: String? = null,
)
