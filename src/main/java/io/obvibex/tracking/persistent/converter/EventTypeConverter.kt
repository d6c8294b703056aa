/*
 * Maps Type to its typeName string and back for Room, so "VIEW" round-trips to Type.VIEW.
 */
package io.obvibex.tracking.persistent.converter

import androidx.room.TypeConverter
import io.obvibex.tracking.model.constant.Type

class EventTypeConverter {

    @TypeConverter
    fun fromTypeName(typeName: String?): Type? {
        // Unmatched names read back as null, not as an exception.
        return if (typeName != null) Type.values().find { it.typeName == typeName } else null
    }

    @TypeConverter
    fun toTypName(type: Type?): String? {
        return type?.typeName
    }
}
