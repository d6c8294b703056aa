/*
 * JSON body for an address checkout; wardCode may be omitted or null.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class AddressCheckoutRequest(
    val districtCode: String = "",
    val wardCode: String? = null,
)
