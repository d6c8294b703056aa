/*
 * Builds a List<Tag> from JSON while tolerating malformed data, and serializes lists with the
 * default array encoding. The decoder must be a JsonDecoder, and the whole value is read as one
 * JsonElement before any tag is decoded.
 */
package com.obvibex.io.onappdata.serializer

import com.obvibex.io.onappdata.model.Tag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.serializer

/**
 * Custom serializer for List<Tag> that handles null and empty tag arrays gracefully
 */
object TagListSerializer : KSerializer<List<Tag>> {
    override val descriptor: SerialDescriptor = ListSerializer(Tag.serializer()).descriptor

    override fun serialize(encoder: Encoder, value: List<Tag>) {
        encoder.encodeSerializableValue(ListSerializer(Tag.serializer()), value)
    }

    override fun deserialize(decoder: Decoder): List<Tag> {
        val jsonDecoder = decoder as JsonDecoder
        val jsonElement = jsonDecoder.decodeJsonElement()
        
        // A non-array value gives emptyList(); inside an array a JSON null entry or one that
        // throws is left out, so [t1, null, t2] becomes [t1, t2].
        return (jsonElement as? JsonArray)?.mapNotNull { element ->
            try {
                JsonProvider.onTvJson.decodeFromJsonElement(
                    JsonProvider.onTvJson.serializersModule.serializer<Tag?>(),
                    element
                )
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()
    }
}
