/*
 * Lists image ratio shapes, read and written as uppercase names by RatioTypeSerializer.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = RatioTypeSerializer::class)
enum class RatioType {
    SQUARE, HORIZONTAL_RECTANGLE, VERTICAL_RECTANGLE, UNKNOWN
}
