/*
 * Warranty kinds, serialized as their constant names through ProductWarrantyTypeSerializer, with
 * UNKNOWN for unrecognized input.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = ProductWarrantyTypeSerializer::class)
enum class ProductWarrantyType {
    NO_WARRANTY,
    MANUFACTURER_WARRANTY,
    SUPPLIER_WARRANTY,
    GLOBAL_WARRANTY,
    UNKNOWN
}
