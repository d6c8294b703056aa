/*
 * Reads a sign-in option from a JSON string, case-insensitively, and writes it back as the
 * constant name.
 */
package com.obvibex.io.onappdata.model.configuration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object SignInOptionSerializer : KSerializer<SignInOption> {

    override val descriptor = PrimitiveSerialDescriptor("SignInOption", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SignInOption {
        // The cast limits this serializer to JSON decoding; any other decoder makes it throw a
        // ClassCastException.
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "google" becomes "GOOGLE" and matches GOOGLE, while "twitter" matches
        // nothing and returns UNKNOWN.
        val uppercaseString = string.uppercase()

        for (signOption in SignInOption.values()) {
            if (signOption.name == uppercaseString) {
                return signOption;
            }
        }

        return SignInOption.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: SignInOption) {
        // The name equals typeName for every constant, so either would produce the same output.
        encoder.encodeString(value.name)
    }
}
