/*
 * Converts DateTimeType to and from 1-based JSON integers, falling back to DAY for unreadable or
 * out-of-range input.
 */
package com.obvibex.io.onappdata.model.saymee

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

internal object DateTimeTypeSerializer : KSerializer<DateTimeType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DateTimeType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): DateTimeType {
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // Wire values are 1-based, so 1 becomes ordinal 0 (HOUR) and 3 becomes 2 (MONTH); content
        // that is not an integer, such as "2.0", uses DAY's ordinal.
        val intValue = value.toIntOrNull()?.minus(1) ?: DateTimeType.DAY.ordinal
        // Numbers outside 1..3, such as 0 or 4, match no ordinal and also give DAY.
        return DateTimeType.entries.firstOrNull { it.ordinal == intValue } ?: DateTimeType.DAY
    }

    override fun serialize(encoder: Encoder, value: DateTimeType) {
        // HOUR is written as 1 and MONTH as 3, so reordering the enum entries changes the wire
        // values.
        encoder.encodeInt(value.ordinal + 1)
    }
}
