/*
 * Gives alice three facts: WATCHING on reel-1 with episode 2 as its modelDetail, REMIND on reel-2
 * and LIKED on reel-1. It then opens My List and checks both tabs. The Watching tap is judged by
 * the JSON in the detail intent's EXTRA_ACTIVITY_DATA extra, matched with regexes so field order
 * and spacing don't matter.
 */
package io.obvibex.onlala.mylist

import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.playlist.PlaylistFragment
import io.obvibex.onlala.presentation.playlist.remind.RemindContentFragment
import io.obvibex.onlala.presentation.playlist.watching.WatchingContentFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My list's Watching tab resumes at the watched episode; its Remind tab lists REMIND facts only. */
@RunWith(RobolectricTestRunner::class)
class WatchingRemindTest {
    private val backend = AppStart.backend()

    @After
    fun stop() = backend.stop()

    @Test
    fun watchingOpensTheWatchedEpisodeAndRemindListsReminders() {
        backend.aliceFact("reel-1", "WATCHING", detailId = "reel-1-ep2") // as the time-watched job posts it
        backend.aliceFact("reel-2", "REMIND")
        // The LIKED fact gives the Remind tab a fact of another type to leave out, which the last
        // assertion checks.
        backend.aliceFact("reel-1", "LIKED")
        val main = myListOf(backend)
        val tabs = { main.supportFragmentManager.find(PlaylistFragment::class.java)!!.requireView() }
        AppStart.tap(tabs, main.getString(R.string.general_watching))
        val watching = { main.supportFragmentManager.find(WatchingContentFragment::class.java)!!.requireView() }
        tapItem(watching, "The Heiress Returns", R.id.vClickable)
        val open = AppStart.nextStarted()!!
        assertEquals(ReelSeriesDetailActivity::class.java.name, open.component!!.className)
        val extra = open.getStringExtra("EXTRA_ACTIVITY_DATA")!!
        // Each regex allows any whitespace after the colon. For episodeNumber, \b stops a 2
        // followed by more digits from matching. extra is passed as the failure message.
        assertTrue(extra, Regex("\"reelSeriesId\":\\s*\"reel-1\"").containsMatchIn(extra))
        assertTrue(extra, Regex("\"episodeNumber\":\\s*2\\b").containsMatchIn(extra))
        assertTrue(extra, Regex("\"enableFact\":\\s*true").containsMatchIn(extra))

        AppStart.tap(tabs, main.getString(R.string.remind_me))
        val remind = { main.supportFragmentManager.find(RemindContentFragment::class.java)!!.requireView() }
        idleUntil(what = "reminder listed") { itemWith(remind(), "Love at the Night Market") != null }
        // The Heiress Returns is reel-1's title, as the Watching tap showed, so its absence means
        // the WATCHING and LIKED facts stay out of Remind.
        assertFalse(AppStart.shows(remind(), "The Heiress Returns"))
    }
}
