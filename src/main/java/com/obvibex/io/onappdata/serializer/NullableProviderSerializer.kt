package com.obvibex.io.onappdata.serializer

import com.obvibex.io.onappdata.model.Provider
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.serializer

/**
 * Custom serializer for nullable Provider that handles invalid provider data gracefully
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class NullableProviderSerializer : KSerializer<Provider?> {
    override val descriptor: SerialDescriptor
        get() = Provider::class.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Provider?) {
        if (value != null) {
            encoder.encodeSerializableValue(Provider::class.serializer(), value)
        } else {
            encoder.encodeNull()
        }
    }

    /**
     * The JsonDecoder cast is inside the try, so any decoder or parse failure yields null instead
     * of an exception.
     */
    override fun deserialize(decoder: Decoder): Provider? {
        return try {
            val jsonDecoder = decoder as JsonDecoder
            // The whole element is consumed before parsing, so a bad provider still leaves the
            // input past it and the enclosing object keeps decoding.
            val jsonElement = jsonDecoder.decodeJsonElement()
            
            // Try to parse as Provider, return null if it fails
            JsonProvider.onTvJson.decodeFromJsonElement(
                JsonProvider.onTvJson.serializersModule.serializer<Provider?>(),
                jsonElement
            )
        } catch (e: Exception) {
            // If parsing fails, return null instead of throwing an exception
            null
        }
    }
}
