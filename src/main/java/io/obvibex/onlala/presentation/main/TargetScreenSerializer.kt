/*
 * Converts TargetScreenOfSharing to and from a JSON string. It writes the enum constant's name,
 * and reads it back by upper-casing the text before matching names. Any string that matches no
 * constant decodes to HOME_PAGE instead of throwing.
 */
package io.obvibex.onlala.presentation.main

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object TargetScreenSerializer : KSerializer<TargetScreenOfSharing> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("TargetScreenOfSharing", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TargetScreenOfSharing {
        // The cast means this serializer works only with a JSON format; any other Decoder fails
        // with ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        val jsonElement = jsonDecoder.decodeJsonElement()
        val content = jsonElement.jsonPrimitive.content
        // Unknown values fall back to the home page
        return TargetScreenOfSharing.entries.firstOrNull {
            // For example "home_page" becomes "HOME_PAGE" and matches, while "profile_x" matches
            // nothing and falls through to the default.
            it.name == content.uppercase()
        } ?: TargetScreenOfSharing.HOME_PAGE
    }

    override fun serialize(encoder: Encoder, value: TargetScreenOfSharing) {
        encoder.encodeString(value.name)
    }
}
