/*
 * Holds one tracked event as a Room row that is also encoded with kotlinx.serialization.
 */
package io.obvibex.tracking.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.obvibex.tracking.model.constant.Type
import io.obvibex.tracking.persistent.EventDataDao
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialization skips id and type, so a decoded event gets a new random UUID and Type.EVENT;
 * timeRecord is stored as column createdAt.
 */
@Serializable
@Entity(tableName = EventDataDao.TABLE_NAME)
class EventData(
    val deviceId: String,
    val vid: String? = null,
    val eventName: String? = null,
    val context: TrackingContext,
    val properties: Map<String, String>? = null,
    @ColumnInfo(name = "createdAt") val timeRecord: Long? = null,
    @PrimaryKey @Transient val id: String = UUID.randomUUID().toString(),
    @Transient val type: Type = Type.EVENT,
)
