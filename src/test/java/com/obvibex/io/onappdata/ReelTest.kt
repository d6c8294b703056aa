/*
 * Exercises OnAppData.reelService: paging the reel feed, series detail, episode ranges, playback
 * tokens and unlocking an episode with loyalty points. Scoring a series NOT_INTEREST through the
 * recommendation service removes it from later feed pages.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.constant.ScoringAction
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Reel series. */
class ReelTest : StandInTest() {
    private val reels get() = OnAppData.reelService

    @Test
    fun feedPagesAndLeavesOutUninterestedSeries() = runBlocking {
        val first = reels.getReels(pageSize = 1)
        assertEquals(listOf("reel-1"), first.data.map { it.id })
        // With pageSize 1, hasNextPage is true because a second series remains.
        assertTrue(first.pagingInfo.hasNextPage)
        OnAppData.recommendationService.addScore("reel-1", ScoringAction.NOT_INTEREST)
        val feed = reels.getReels(pageSize = 10)
        assertEquals(listOf("reel-2"), feed.data.map { it.id })
    }

    @Test
    fun seriesDetail() = runBlocking {
        val reel = reels.getReel("reel-1")
        assertEquals("The Heiress Returns", reel.title)
        assertEquals(5, reel.totalEpisode)
        assertEquals(2, reel.freeEpisodes)
    }

    @Test
    fun episodeSegment() = runBlocking {
        // Both bounds are inclusive, so 2 to 4 gives three episodes.
        assertEquals(listOf(2, 3, 4), reels.getEpisodes("reel-1", 2, 4).map { it.episode })
    }

    @Test
    fun playbackTokensOnlyForPlayableEpisodes() = runBlocking {
        signIn(BOB)
        val tokens = reels.getReelTokens(listOf("lp-reel-1-ep1", "lp-reel-1-ep3")).associateBy { it.linkPlayId }
        assertTrue(tokens.getValue("lp-reel-1-ep1").hasToken)
        assertTrue(tokens.getValue("lp-reel-1-ep1").videoUrl.contains("token="))
        // Episode 3 lies past the 2 free episodes and is not unlocked for this user, so no token
        // is issued.
        assertFalse(tokens.getValue("lp-reel-1-ep3").hasToken)
    }

    @Test
    fun burningPointsUnlocksAnEpisode() = runBlocking {
        signIn(ALICE)
        val history = reels.unlockEpisode("reel-1-ep3", "reel-1")
        assertEquals(LoyaltyAction.BURN, history.action)
        assertEquals(30L, history.pointAmount)
        assertEquals("reel-1-ep3", history.getReel()?.id)
        // pointBalance reads 10 after the 30-point burn, and the unlocked id is then listed for
        // the series.
        assertEquals(10L, OnAppData.loyaltyService.getUser().pointBalance)
        assertEquals(listOf("reel-1-ep3"), reels.getUnlockedEpisodeIds("reel-1"))
    }
}
