package io.obvibex.tracking.model

import io.obvibex.tracking.model.constant.Type
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * id and type are never serialized; decoding assigns a fresh random id and Type.EVENT.
 */
@Serializable
class EventData(
    val deviceId: String,
    val vid: String? = null,
    val eventName: String? = null,
    val context: TrackingContext,
    val properties: Map<String, String>? = null,
    val timeRecord: Long? = null,
    @Transient val id: String = UUID.randomUUID().toString(),
    @Transient val type: Type = Type.EVENT,
)
