/*
 * Declares suspending TV calls for programs by channel and time window, a single program by id,
 * channels in two forms, and channel categories and producers. Only getChannels has no default
 * arguments, so callers must pass both startTime and endTime.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.ChannelResult
import com.obvibex.io.onappdata.model.Program
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.network.errors.ONError
import kotlin.coroutines.cancellation.CancellationException

interface TvCabService {
    /**
     * channelId may be null. startTime and endTime default to 0 and isLive to false, so a call
     * with only a channel id sends those values.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getPrograms(
        channelId: String?,
        startTime: Long = 0,
        endTime: Long = 0,
        isLive: Boolean = false
    ): List<Program>

    /**
     * Both the id and the result are nullable, so callers must handle a null Program.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProgram(id: String?): Program?

    @Throws(ONError::class, CancellationException::class)
    suspend fun getChannels(
        startTime: Long,
        endTime: Long
    ): List<Channel>

    /**
     * ids accepts null as well as its empty-list default. The results come back as a
     * ChannelResult, not a plain list.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getChannelsV2(
        ids: List<String>? = emptyList(),
        itemCategory: Category? = null,
        producerId: String? = null,
        pageSize: Int = 10,
        pageContext: String? = null
    ): ChannelResult

    /**
     * Returns Category values, the same type that getChannelsV2 accepts as itemCategory.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getTvChannelCategories(): List<Category>

    @Throws(ONError::class, CancellationException::class)
    suspend fun getTvChannelProducers(): List<Provider>
}
