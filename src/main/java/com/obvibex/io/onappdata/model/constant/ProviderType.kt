/*
 * Lists provider kinds, whose JSON form ProviderTypeSerializer handles.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = ProviderTypeSerializer::class)
enum class ProviderType(val providerType: String) {
    /**
     * Each providerType string equals its constant's name.
     */
    PROVIDER("PROVIDER"),
    STUDIO("STUDIO"),
    PRODUCER("PRODUCER"),
    PROFILE("PROFILE"),
    UNKNOWN("UNKNOWN")
}
