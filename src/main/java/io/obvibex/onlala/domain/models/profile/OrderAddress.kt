/*
 * Converts the data-layer order address into the app's OrderAddress, turning a null first name,
 * last name or ward code into an empty string.
 */
package io.obvibex.onlala.domain.models.profile

import com.obvibex.io.onappdata.model.profile.OrderAddress as OnAppOrderAddress

/**
 * Arguments are positional, so reordering the String properties of OrderAddress would silently
 * shift values into the wrong fields.
 */
fun OnAppOrderAddress.toOrderAddress() = OrderAddress(
    id,
    firstName ?: "",
    lastName ?: "",
    phoneNumber,
    city,
    district,
    ward,
    street,
    cityCode,
    districtCode,
    wardCode ?: "",
    expectedDeliveryTime,
    isDefault
)

/**
 * The app's copy of an order address, with names and ward code never null.
 */
data class OrderAddress(
    val id: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val city: String,
    val district: String,
    val ward: String,
    val street: String,
    val cityCode: String,
    val districtCode: String,
    val wardCode: String,
    val expectedDeliveryTime: String?,
    val isDefault: Boolean,
)
