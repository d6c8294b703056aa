/*
 * Maps VoucherStatus to and from a JSON string holding the enum name. Decoding upper-cases the
 * text and compares it with each constant, so case is ignored and unmatched text becomes UNKNOWN
 * rather than an error.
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

object VoucherStatusSerializer : KSerializer<VoucherStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("VoucherStatus", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): VoucherStatus {
        // Only the JSON format is supported: any other decoder fails this cast, and an object or
        // array fails at jsonPrimitive.
        val rawValue = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        VoucherStatus.values().forEach { status ->
            if (status.name == rawValue.uppercase()) return status
        }
        return VoucherStatus.UNKNOWN
    }
    override fun serialize(encoder: Encoder, value: VoucherStatus) {
        // Writes the plain name, so UNKNOWN round-trips as "UNKNOWN".
        encoder.encodeString(value.name)
    }
}
