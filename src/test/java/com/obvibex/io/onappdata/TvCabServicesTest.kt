package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.constant.Category
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TvCabServicesTest {
    private val session = StandInSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun channelsProgrammesCategoriesAndProducersComeFromTheSchedule() = runBlocking {
        session.setup()
        val tv = OnAppData.tvCabService

        // v1: every channel with its live programmes overlapping the window.
        val channels = tv.getChannels(1735689600000, 1735693200000)
        // Seed order is kept, and a channel with no programme in the window is still listed, with
        // an empty programme list.
        assertEquals(listOf("ch-news", "ch-sport", "ch-kids"), channels.map { it.id })
        assertEquals(listOf("Morning News"), channels[0].programs.map { it.title })
        assertTrue(channels[1].programs.isEmpty())
        assertEquals("VTV", channels[0].producer?.name)

        // v2: filtered and paged.
        assertEquals(listOf("ch-sport"), tv.getChannelsV2(itemCategory = Category.SPORT).data.map { it.id })
        val first = tv.getChannelsV2(pageSize = 2)
        // Three channels at two per page leave a next page; passing its pageContext back returns
        // the last channel.
        assertTrue(first.pagingInfo.hasNextPage)
        assertEquals(listOf("ch-kids"), tv.getChannelsV2(pageSize = 2, pageContext = first.pagingInfo.pageContext).data.map { it.id })

        // Without times or isLive the whole schedule of the channel comes back, in start order.
        assertEquals(listOf("pg-news-1", "pg-news-2", "pg-news-3"), tv.getPrograms("ch-news").map { it.id })
        // With isLive set, pg-news-2 drops out while the other two keep their start order.
        val live = tv.getPrograms("ch-news", isLive = true)
        assertEquals(listOf("pg-news-1", "pg-news-3"), live.map { it.id })

        val program = tv.getProgram("pg-sport-1")!!
        assertEquals("Derby Live", program.title)
        assertEquals("ch-sport", program.channelId)
        assertEquals(1735700000000, program.startTime)
        assertEquals(listOf("Lan Nguyen"), program.people?.map { it.name })

        assertEquals(listOf(Category.NEWS, Category.SPORT, Category.CHILD), tv.getTvChannelCategories())
        assertEquals(listOf("prod-vtv", "prod-kplus"), tv.getTvChannelProducers().map { it.id })
    }
}
