/*
 * Stores a TrackingContext as a JSON text column and restores it with kotlinx.serialization; null
 * maps to null in both directions.
 */
package io.obvibex.tracking.persistent.converter

import androidx.room.TypeConverter
import io.obvibex.tracking.model.TrackingContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ContextConverter {

    @TypeConverter
    fun toContext(contextJson: String?): TrackingContext? {
        // Malformed or mismatched JSON makes decodeFromString throw, which fails the row read.
        return contextJson?.let { Json.decodeFromString(it) }
    }

    @TypeConverter
    fun fromContext(context: TrackingContext?): String? {
        return context?.let { Json.encodeToString(context) }
    }
}
