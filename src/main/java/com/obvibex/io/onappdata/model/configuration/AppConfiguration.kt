/*
 * Holds an optional theme and converts it to and from JSON through the shared onTvJson instance,
 * so both directions use the same settings.
 */
package com.obvibex.io.onappdata.model.configuration

import com.obvibex.io.onappdata.extensions.JsonEncode
import com.obvibex.io.onappdata.serializer.JsonProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
data class AppConfiguration(

    val theme: Theme?
) : JsonEncode {
    override fun toJsonString(): String {
        return JsonProvider.onTvJson.encodeToString(this)
    }

    companion object {
        fun fromString(json: String): AppConfiguration {
            // Throws a serialization exception on malformed JSON.
            return JsonProvider.onTvJson.decodeFromString(json)
        }
    }
}
