/*
 * Reads a list of MediaAsset from JSON leniently and writes it back as a plain array. Each array
 * entry is decoded on its own through the shared onTvJson setup, and only entries that yield a
 * non-null asset are kept.
 */
package com.obvibex.io.onappdata.serializer

import com.obvibex.io.onappdata.model.MediaAsset
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.serializer

/**
 * Custom serializer for List<MediaAsset> that handles null and empty arrays gracefully
 */
object MediaAssetListSerializer : KSerializer<List<MediaAsset>> {
    override val descriptor: SerialDescriptor = ListSerializer(MediaAsset.serializer()).descriptor

    override fun serialize(encoder: Encoder, value: List<MediaAsset>) {
        encoder.encodeSerializableValue(ListSerializer(MediaAsset.serializer()), value)
    }

    override fun deserialize(decoder: Decoder): List<MediaAsset> {
        val jsonDecoder = decoder as JsonDecoder
        val jsonElement = jsonDecoder.decodeJsonElement()
        
        // Any non-array value, including JSON null, gives an empty list; a null entry or one that
        // throws is dropped, so [a, null, b] gives [a, b].
        return (jsonElement as? JsonArray)?.mapNotNull { element ->
            try {
                JsonProvider.onTvJson.decodeFromJsonElement(
                    JsonProvider.onTvJson.serializersModule.serializer<MediaAsset?>(),
                    element
                )
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()
    }
}
