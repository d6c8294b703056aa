/*
 * Content status values, exchanged as JSON strings via ProductsContentStatusSerializer, with
 * unmatched text mapping to UNKNOWN.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = ProductsContentStatusSerializer::class)
enum class ProductsContentStatus {
    SUBMITTED,
    APPROVED,
    REJECTED,
    CANCELLED,
    ERROR,
    UNKNOWN
}
