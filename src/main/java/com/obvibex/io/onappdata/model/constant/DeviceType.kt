/*
 * Device kinds whose JSON goes through DeviceTypeSerializer, where unmatched strings become
 * UNKNOWN. Each typeName equals its constant's name.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = DeviceTypeSerializer::class)
enum class DeviceType(val typeName: String) {
    PHONE("PHONE"),
    TABLET("TABLET"),
    TV("TV"),
    PC("PC"),
    UNKNOWN("UNKNOWN")
}
