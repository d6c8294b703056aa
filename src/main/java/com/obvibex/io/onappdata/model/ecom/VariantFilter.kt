package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Duplicate IDs collapse because ids is a Set, and it is written out as a JSON array.
 */
@Serializable
data class VariantFilter(
    val profileId: String,
    val ids: Set<String>
) {
    /**
     * Serializes the VariantFilter to a JsonElement.
     *
     * @return The VariantFilter serialized as a JsonElement.
     */
    fun toJsonElement(): JsonElement {
        return Json.encodeToJsonElement(this)
    }
}
