/*
 * Room access to the event_data table: rows are inserted one at a time, read in bulk by creation
 * time, and removed either by a list of ids or by age.
 */
package io.obvibex.tracking.persistent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.obvibex.tracking.model.EventData

@Dao
interface EventDataDao {

    @Insert
    suspend fun insert(eventData: EventData)

    /**
     * The comparison is strictly less-than, so a row created exactly at timestamp is not returned,
     * the same cutoff deleteExpiredEvent uses.
     */
    @Query("SELECT * FROM ${TABLE_NAME} WHERE createdAt < :timestamp")
    suspend fun selectEvent(timestamp: Long): List<EventData>

    @Query("DELETE FROM ${TABLE_NAME} WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<String>)

    @Query("DELETE FROM ${TABLE_NAME} WHERE createdAt < :timestamp")
    suspend fun deleteExpiredEvent(timestamp: Long)

    companion object {
        const val TABLE_NAME = "event_data"
    }
}
