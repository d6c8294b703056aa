/*
 * Maps mission-type JSON strings to MissionType without regard to case, and writes back the entry
 * name.
 */
package com.obvibex.io.onappdata.model.loyalty.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

internal object MissionTypeSerializer : KSerializer<MissionType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MissionType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MissionType {
        // The cast only succeeds for JSON decoders, and the element must be a primitive; a quoted
        // or bare value both yield its text.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // Uppercasing before matching turns "watch_video" into WATCH_VIDEO, while unmatched text
        // such as "spin" or a JSON null gives UNKNOWN instead of an error.
        return MissionType.entries.firstOrNull { it.name == value.uppercase() } ?: MissionType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: MissionType) {
        // The uppercase entry name is written, so UNKNOWN round-trips as "UNKNOWN".
        encoder.encodeString(value.name)
    }
}
