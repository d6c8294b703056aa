/*
 * Serializable checkout payload; a missing address decodes as null and missing item groups as an
 * empty list.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutRequest(
    val address: AddressCheckoutRequest? = null,
    val itemGroups: List<CheckoutOrderInfo> = listOf()
)
