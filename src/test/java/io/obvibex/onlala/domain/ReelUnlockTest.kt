package io.obvibex.onlala.domain

import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.network.errors.OnHttpError
import io.obvibex.onlala.domain.repositories.SearchRepository
import io.obvibex.onlala.domain.usecases.ReelSeriesUseCase
import io.obvibex.onlala.domain.usecases.UnlockReelEpisodeUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ReelUnlockTest : AppLayerTest() {

    @Test
    fun freeEpisodesUnlockedSetAndBurnOnTheServer() = runBlocking {
        signIn(ALICE) // 40 points, 2 coins; reel-1: 2 free episodes, 30 points or 3 coins each
        val unlock: UnlockReelEpisodeUseCase = inject("unlockReelEpisodeUseCase")
        val series = ReelSeriesUseCase(SearchRepository(OnAppData.searchService), inject("reelRepository"),
            inject("reelSeriesLicenseUseCase"), unlock, io.obvibex.onlala.domain.repositories.ItemRepository(OnAppData.homeService))

        val reel = series.setInitialReelSeries("reel-1", null, isInitialWithSeries = false)!!
        assertTrue(unlock.isFetchedForSeries("reel-1"))
        assertEquals(1, series.session.value.size)
        series.getReelSeriesEpisode("reel-1").getOrThrow()
        val ep = series.session.value.single().episodes.associateBy { it.episode }
        assertEquals((1..5).toList(), ep.keys.sorted())

        // Free count: episodes up to freeEpisodes; beyond, only what is in the unlocked set.
        assertEquals(2, reel.freeEpisodes)
        assertTrue(series.isUnlocked(ep[2], 2, emptySet()))
        assertFalse(series.isUnlocked(ep[3], 3, emptySet()))

        // Burn on the stand-in: 30 points; the episode joins the unlocked set.
        val history = series.unlockEpisode("reel-1-ep3", "reel-1", null).getOrThrow()
        assertEquals(30L, history.pointAmount)
        val unlocked = series.reelUnlocked.first()
        assertEquals(setOf("reel-1-ep3"), unlocked)
        assertTrue(series.isUnlocked(ep[3], 3, unlocked))
        assertEquals(listOf("reel-1-ep3"), unlock.getUnlockedEpisodeIds("reel-1").getOrThrow())

        // 10 points and 2 coins left: short of either price.
        val e = series.unlockEpisode("reel-1-ep4", "reel-1", null).exceptionOrNull() as OnHttpError
        assertEquals("INSUFFICIENT_BALANCE", e.apiErrorCode)
        assertEquals(setOf("reel-1-ep3"), series.reelUnlocked.first())

        // Sign-out's reset forgets the fetched series.
        unlock.reset()
        assertFalse(unlock.isFetchedForSeries("reel-1"))
    }
}
