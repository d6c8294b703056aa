/*
 * Handles ProductsContentStatus as a JSON string. Each decode scans values() for a name equal to
 * the upper-cased text and returns UNKNOWN when none matches. Each encode writes the name as it
 * is.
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

object ProductsContentStatusSerializer : KSerializer<ProductsContentStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ProductsContentStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ProductsContentStatus {
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // uppercase() uses the invariant root locale, so "submitted" maps to SUBMITTED even when
        // the default locale is Turkish.
        return ProductsContentStatus.values().find { it.name == value.uppercase() } ?: ProductsContentStatus.UNKNOWN
    }
    override fun serialize(encoder: Encoder, value: ProductsContentStatus) {
        encoder.encodeString(value.name)
    }

}
