package io.obvibex.tracking.persistent.converter

import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stores EventData.properties as a JSON object text column, as ContextConverter does for the context.
 */
class PropertiesConverter {

    @TypeConverter
    fun toProperties(propertiesJson: String?): Map<String, String>? {
        return propertiesJson?.let { Json.decodeFromString(it) }
    }

    @TypeConverter
    fun fromProperties(properties: Map<String, String>?): String? {
        return properties?.let { Json.encodeToString(properties) }
    }
}
