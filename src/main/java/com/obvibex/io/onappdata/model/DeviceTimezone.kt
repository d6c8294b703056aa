/*
 * Holds a device identifier and a timezone string, and converts it to and from JSON with
 * kotlinx.serialization's default Json configuration.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.JsonEncode
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class DeviceTimezone(val deviceId: String, val timezone: String) : JsonEncode {
    companion object {
        /**
         * Throws a SerializationException on malformed JSON or a missing field.
         */
        fun fromString(json: String) = Json.decodeFromString<DeviceTimezone>(json)
    }

    override fun toJsonString(): String = Json.encodeToString(this)
}
