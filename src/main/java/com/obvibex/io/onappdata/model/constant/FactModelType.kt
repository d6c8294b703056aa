/*
 * Kinds of model a fact points at. FactModelTypeSerializer reads them case-insensitively, and
 * unmatched strings become UNKNOWN rather than failing.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = FactModelTypeSerializer::class)
enum class FactModelType(val typeName: String) {
    VOD("VOD"),
    EPISODE("EPISODE"),
    PROGRAM("PROGRAM"),
    EVENT("EVENT"),
    CHANNEL("CHANNEL"),
    PROVIDER("PROVIDER"),
    REEL_SERIES("REEL_SERIES"),
    SHORT("SHORT"),
    TAG("TAG"),
    INTERESTS("INTERESTS"),
    UNKNOWN("UNKNOWN")
}
