/*
 * App store kinds, decoded by StoreTypeSerializer with UNKNOWN as fallback.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = StoreTypeSerializer::class)
enum class StoreType {
    APPLE,
    GOOGLE,
    UNKNOWN
}
