package com.obvibex.io.onappdata.serializer

import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Program
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.Story
import com.obvibex.io.onappdata.model.Vod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

/**
 * Custom serializer for List<Item> that handles deserialization of item arrays
 * by properly invoking Item.fromJson() to ensure correct item type detection.
 */
object ItemListSerializer : KSerializer<List<Item>> {
    /**
     * Borrows the descriptor of a plain Item list, so the schema never names the concrete item
     * types.
     */
    override val descriptor: SerialDescriptor = ListSerializer(Item.serializer()).descriptor

    /**
     * An empty list has no items and encodes as an empty array.
     */
    override fun serialize(encoder: Encoder, value: List<Item>) {
        // The runtime type of each item picks the serializer for that element
        val composite = encoder.beginCollection(descriptor, value.size)
        value.forEachIndexed { index, item ->
            when (item) {
                is Story -> composite.encodeSerializableElement(descriptor, index, Story.serializer(), item)
                is ShortMedia -> composite.encodeSerializableElement(descriptor, index, ShortMedia.serializer(), item)
                is Program -> composite.encodeSerializableElement(descriptor, index, Program.serializer(), item)
                is Vod -> composite.encodeSerializableElement(descriptor, index, Vod.serializer(), item)
                is Event -> composite.encodeSerializableElement(descriptor, index, Event.serializer(), item)
                is Reel -> composite.encodeSerializableElement(descriptor, index, Reel.serializer(), item)
                else -> composite.encodeSerializableElement(descriptor, index, Item.serializer(), item)
            }
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): List<Item> {
        // Get the JsonArray and deserialize each element individually
        val jsonDecoder = decoder as JsonDecoder
        // Fails with ClassCastException unless the value is a JSON array; a JSON null or an object
        // is not accepted here.
        val jsonArray = jsonDecoder.decodeJsonElement() as JsonArray
        
        // Deserialize each JsonElement using Item.fromJson
        return jsonArray.mapNotNull { element ->
            if (element is JsonObject) {
                // If fromJson gives null for an object, mapNotNull drops that entry.
                val item = Item.fromJson(element)
                item
            } else {
                // Primitives, nested arrays and JSON nulls are skipped silently, so [{...}, 3,
                // null] yields at most one item.
                null
            }
        }
    }
}
