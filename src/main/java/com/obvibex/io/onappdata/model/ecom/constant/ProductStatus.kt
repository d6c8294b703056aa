/*
 * Product states, read and written as strings by ProductStatusSerializer, with UNKNOWN catching
 * unmatched text.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = ProductStatusSerializer::class)
enum class ProductStatus {
    NORMAL,
    UNLIST,
    BANNED,
    UNKNOWN
}
