/*
 * Converts OrderStatus to and from a JSON string by constant name, accepting any letter case on
 * input and substituting UNKNOWN for unmatched text.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object OrderStatusSerializer : KSerializer<OrderStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OrderStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OrderStatus {
        // Requires a JsonDecoder and a primitive element; a JSON null reads as the text "null",
        // which matches nothing and yields UNKNOWN.
        val jsonString = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        for (value in OrderStatus.values()) {
            // Example: "delivered" upper-cases to "DELIVERED" and returns DELIVERED.
            if (value.name == jsonString.uppercase()) return value
        }
        return OrderStatus.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: OrderStatus) {
        encoder.encodeString(value.name)
    }
}
