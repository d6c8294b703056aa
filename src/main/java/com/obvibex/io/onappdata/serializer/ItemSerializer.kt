package com.obvibex.io.onappdata.serializer

import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Program
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.Story
import com.obvibex.io.onappdata.model.Vod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

/**
 * Custom serializer for Item that handles deserialization
 * by properly invoking Item.fromJson() to ensure correct item type detection.
 */
object ItemSerializer : KSerializer<Item> {
    /**
     * Computed on every access; all subtypes share the generated Item descriptor.
     */
    override val descriptor: SerialDescriptor
        get() = Item.serializer().descriptor

    /**
     * Each subtype is written with its own generated serializer rather than Item's. The first
     * matching branch wins.
     */
    override fun serialize(encoder: Encoder, value: Item) {
        // When encoding, use the actual runtime type
        when (value) {
            is Story -> encoder.encodeSerializableValue(Story.serializer(), value)
            is ShortMedia -> encoder.encodeSerializableValue(ShortMedia.serializer(), value)
            is Program -> encoder.encodeSerializableValue(Program.serializer(), value)
            is Vod -> encoder.encodeSerializableValue(Vod.serializer(), value)
            is Event -> encoder.encodeSerializableValue(Event.serializer(), value)
            is Reel -> encoder.encodeSerializableValue(Reel.serializer(), value)
            else -> encoder.encodeSerializableValue(Item.serializer(), value)
        }
    }

    /**
     * Works only with a JsonDecoder; any other decoder fails the cast with ClassCastException.
     */
    override fun deserialize(decoder: Decoder): Item {
        // Get the JsonObject and use Item.fromJson() for proper type detection
        val jsonDecoder = decoder as JsonDecoder
        // Arrays, primitives and JSON null throw here instead of reaching the fallback below.
        val jsonObject = jsonDecoder.decodeJsonElement() as JsonObject
        
        // Fall back to a plain Item when no concrete type matches
        return Item.fromJson(jsonObject) ?: Item()
    }
}
