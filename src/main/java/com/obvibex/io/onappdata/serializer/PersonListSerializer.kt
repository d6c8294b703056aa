/*
 * Decodes people lists from JSON without failing on bad input, and encodes them with the standard
 * list serializer. Decoding needs a JsonDecoder, since the decoder is cast to one, and decodes
 * every array element separately with the shared onTvJson configuration.
 */
package com.obvibex.io.onappdata.serializer

import com.obvibex.io.onappdata.model.Person
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.serializer

/**
 * Custom serializer for List<Person> that handles null and empty people arrays gracefully
 */
object PersonListSerializer : KSerializer<List<Person>> {
    override val descriptor: SerialDescriptor = ListSerializer(Person.serializer()).descriptor

    override fun serialize(encoder: Encoder, value: List<Person>) {
        encoder.encodeSerializableValue(ListSerializer(Person.serializer()), value)
    }

    override fun deserialize(decoder: Decoder): List<Person> {
        val jsonDecoder = decoder as JsonDecoder
        val jsonElement = jsonDecoder.decodeJsonElement()
        
        // A value that is not an array, such as null or an object, ends as an empty list.
        return (jsonElement as? JsonArray)?.mapNotNull { element ->
            try {
                JsonProvider.onTvJson.decodeFromJsonElement(
                    JsonProvider.onTvJson.serializersModule.serializer<Person?>(),
                    element
                )
            } catch (e: Exception) {
                // Entries that throw are discarded, and entries decoding to null are filtered out
                // too.
                null
            }
        } ?: emptyList()
    }
}
