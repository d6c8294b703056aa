package com.obvibex.io.onappdata.model.profile

import kotlinx.serialization.Serializable

/**
 * A customer's address attached to an order.
 * Every field has a default, so missing fields can still be deserialized.
 */
@Serializable
data class OrderAddress(
    val id: String = "",
    val createdAt: Long = 0L,
    val firstName: String = "",
    val lastName: String? = null,
    val phoneNumber: String = "",
    val city: String = "",
    val district: String = "",
    val ward: String = "",
    val street: String = "",
    val cityCode: String = "",
    val districtCode: String = "",
    val wardCode: String? = null,

    val expectedDeliveryTime: String? = null,

    val isDefault: Boolean = false,
)
