/*
 * Maps ReportType to and from a JSON string through each constant's content name, matching
 * case-insensitively and falling back to UNKNOWN when nothing matches.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object ReportTypeSerializer : KSerializer<ReportType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("type", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): ReportType {
        // The cast only succeeds under a JSON decoder; any other format throws ClassCastException
        // here.
        val type = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "commentreport" matches COMMENT's "CommentReport".
        return ReportType.values().find { it.content.uppercase() == type.uppercase() } ?: ReportType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ReportType) {
        // Writes the content name, so CONTENT becomes "ContentReport", the same form deserialize
        // reads back.
        encoder.encodeString(value.content)
    }
}
