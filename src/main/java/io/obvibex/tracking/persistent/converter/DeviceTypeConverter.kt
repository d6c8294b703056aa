/*
 * Maps DeviceType to and from its typeName string so Room can store it.
 */
package io.obvibex.tracking.persistent.converter

import androidx.room.TypeConverter
import io.obvibex.tracking.model.constant.DeviceType

class DeviceTypeConverter {

    @TypeConverter
    fun fromTypeName(typeName: String?): DeviceType? {
        // An unknown stored name, such as "WATCH", yields null rather than an error.
        return if (typeName != null) DeviceType.values().find { it.typeName == typeName } else null
    }

    @TypeConverter
    fun toTypName(type: DeviceType?): String? {
        return type?.typeName
    }
}
