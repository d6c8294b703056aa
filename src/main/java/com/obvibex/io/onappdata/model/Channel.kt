/*
 * Models a channel that kotlinx.serialization converts to and from JSON, with provider and
 * producer going through NullableProviderSerializer. Every field except id and name has a default,
 * so JSON that omits it still decodes.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.JsonEncode
import com.obvibex.io.onappdata.serializer.NullableProviderSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class Channel(
    val id: String,
    val name: String,
    val description: String? = null,
    @SerialName("logo")
    val logoUrl: String? = null,
    val programs: List<Program> = emptyList(),
    val tags: List<Tag> = emptyList(),
    val mediaAsset: MediaAsset? = null,
    @Serializable(with = NullableProviderSerializer::class)
    val provider: Provider? = null,
    @Serializable(with = NullableProviderSerializer::class)
    val producer: Provider? = null,
    val link: LinkPlay? = null,
    val isInside: Boolean = false,
    val isCatchUp: Boolean = false,
    val isStartOver: Boolean = false,
    val isRequireLogin: Boolean = false,
    val enableDRM: Boolean = false,
    val attributes: Map<String, String>? = null,
): JsonEncode, FactDetail {
    
    /**
     * Null when attributes is null or has no CONTENT_ID key; it has no backing field, so it is
     * never serialized.
     */
    val contentId: String? get() = attributes?.get("CONTENT_ID")
    
    /**
     * The default Json omits properties equal to their defaults.
     */
    override fun toJsonString(): String = Json.encodeToString(this)
    
    companion object {
        // The default Json throws SerializationException on unknown keys, malformed input, or a
        // missing id or name.
        fun fromString(json: String): Channel = Json.decodeFromString<Channel>(json)
        fun listFromString(json: String): List<Channel> = Json.decodeFromString<List<Channel>>(json)
        // Output can be read back with listFromString.
        fun jsonStringFrom(list: List<Channel>): String = Json.encodeToString(list)
    }
}
