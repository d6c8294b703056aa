/*
 * Kinds of warehouse; UNKNOWN stands for unrecognized input.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = WarehouseTypeSerializer::class)
enum class WarehouseType {
    PHYSICAL, VIRTUAL, UNKNOWN
}
