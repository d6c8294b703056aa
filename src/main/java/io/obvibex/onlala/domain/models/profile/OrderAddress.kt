package io.obvibex.onlala.domain.models.profile

import com.obvibex.io.onappdata.model.profile.OrderAddress as OnAppOrderAddress

/**
 * Null firstName, lastName and wardCode become empty strings; other fields pass through unchanged.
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
