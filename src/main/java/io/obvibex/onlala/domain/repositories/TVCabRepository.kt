/*
 * Wraps TvCabService calls for channels, programs, categories and producers, and runs each one
 * inside runWithIo as a suspend function. Several queries build a one-day window starting at
 * getStartDateMillis(), then filter or search the service result locally.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.services.TvCabService
import io.obvibex.core.extensions.runWithIo
import io.obvibex.core.extensions.getStartDateMillis
import io.obvibex.onlala.extensions.onlala.endTime
import javax.inject.Inject

class TVCabRepository @Inject constructor(private val tvCabService: TvCabService) {
    /**
     * Window length added to the start date: 24 * 60 * 60 * 1000 = 86,400,000 ms, computed as an
     * Int and well under Int.MAX_VALUE.
     */
    private val oneDayInMillis = (24 * 60 * 60 * 1000)

    /**
     * Only channels with at least one program in the day window are returned; a channel with an
     * empty programs list is dropped.
     */
    suspend fun fetchChannels() = runWithIo {
        val startDate = getStartDateMillis()
        tvCabService
                .getChannels(startDate, startDate + oneDayInMillis)
                .filter { it.programs.isNotEmpty() }
    }

    suspend fun fetchProgramOfChannel(channelId: String, startTime: Long, endTime: Long) =
            runWithIo {
                // The window is passed to the service, and the returned list is filtered again by
                // overlap.
                tvCabService.getPrograms(channelId, startTime, endTime)
                        .filter {
                                    // Both bounds are inclusive, so edge-touching programs stay;
                                    // one starting before startTime and ending after endTime
                                    // overlaps the window and is kept.
                                    it.startTime <= endTime && it.endTime >= startTime
                                }
            }

    suspend fun fetchLiveProgramOfChannel(channelId: String) = runWithIo {
        tvCabService.getPrograms(channelId = channelId, isLive = true)
    }

    /**
     * Only the current one-day window is searched, so a program outside it gives null; if ids
     * repeat, find returns the first match.
     */
    suspend fun fetchProgramDetail(channelId: String, programId: String) = runWithIo {
        val startDate = getStartDateMillis()
        tvCabService.getPrograms(
                        channelId = channelId,
                        startTime = startDate,
                        endTime = startDate + oneDayInMillis
                )
                .find { it.id == programId }
    }

    /**
     * The paged overload passes its arguments unchanged to getChannelsV2; the defaults are no ids,
     * no category or producer, and 10 items per page.
     */
    suspend fun fetchChannels(ids: List<String> = emptyList(), itemCategory: Category? = null, producerId: String? = null, pageSize: Int = 10,
                              pageContext: String? = null) = runWithIo {
        tvCabService.getChannelsV2(ids, itemCategory, producerId, pageSize, pageContext)
    }

    suspend fun getTvChannelCategories() = runWithIo {
        tvCabService.getTvChannelCategories()
    }

    suspend fun getTvChannelProducers() = runWithIo {
        tvCabService.getTvChannelProducers()
    }

    suspend fun getProgramById(id:String) = runWithIo {
        tvCabService.getProgram(id)
    }

}
