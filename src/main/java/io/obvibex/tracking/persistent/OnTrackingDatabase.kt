/*
 * Declares the Room database, which holds only EventData rows at schema version 1. It registers
 * the converters Room applies to EventData's non-primitive fields, and callers reach the table
 * through eventDataDao().
 */
package io.obvibex.tracking.persistent

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.obvibex.tracking.model.EventData
import io.obvibex.tracking.persistent.converter.ContextConverter
import io.obvibex.tracking.persistent.converter.DeviceTypeConverter
import io.obvibex.tracking.persistent.converter.EventTypeConverter
import io.obvibex.tracking.persistent.converter.PropertiesConverter

/**
 * If EventData's columns change, version must be raised and a migration supplied, or Room rejects
 * an existing database when it opens.
 */
@Database(
    entities = [EventData::class],
    version = 1
)
@TypeConverters(value = [
    EventTypeConverter::class,
    DeviceTypeConverter::class,
    ContextConverter::class,
    PropertiesConverter::class
])
abstract class OnTrackingDatabase: RoomDatabase() {

    abstract fun eventDataDao(): EventDataDao
}
