/*
 * Lists rating states; RatingStateSerializer reads and writes them as uppercase names.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = RatingStateSerializer::class)
enum class RatingState {
    EXPIRED, EDITABLE, UNEDITABLE, UNKNOWN
}
