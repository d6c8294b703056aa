/*
 * Product kinds, with UNKNOWN as the single constant. Their JSON goes through
 * ProductTypeSerializer.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = ProductTypeSerializer::class)
enum class ProductType {
    UNKNOWN
}
