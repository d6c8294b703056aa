package io.obvibex.onlala.reels

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.home.EventType
import io.obvibex.onlala.presentation.reel.similar.SimilarReelDialogFragment
import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeDialog
import io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePageFragment
import com.google.android.material.tabs.TabLayout
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.flow.first
import io.obvibex.onlala.presentation.home.HomeItem
import io.obvibex.onlala.presentation.home.HomePageAdapter
import io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelDialogFragment
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import io.obvibex.player.core.MediaPlayerView
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** Series detail and the unlock rules it rests on, reached as the app reaches them. */
@RunWith(RobolectricTestRunner::class)
class SeriesDetailTest {
    private var backend: StandInBackend? = null
    /**
     * Main is started once per test and reused, so a second openDetail in the same test starts the
     * detail from the same Main.
     */
    private var mainOf: android.app.Activity? = null

    /** A stand-in on the seed with [change], the SDK pointed at it, signed in with [idToken] when given. */
    private fun backend(idToken: String? = null, change: (MutableMap<String, JsonElement>) -> Unit = {}) =
        AppStart.backend(change).also { b ->
            backend = b
            // The SDK is set up first, then signed out so no session carries over from an earlier
            // test, and only then signed in with the token when one is given.
            runBlocking { setUpOnAppData(app, b); AppStart.signOut(); idToken?.let { OnAppData.aaService.login(it, true) } }
        }

    /**
     * The safe call matters: a test that fails before creating a backend leaves the field null.
     */
    @After
    fun stop() { backend?.stop() }

    @Suppress("FunctionName")
    private fun Json(s: String): JsonElement = kotlinx.serialization.json.Json.parseToJsonElement(s)

    /**
     * Throws if the activity has no ReelMediaFragment yet, so callers wait for it before calling
     * this.
     */
    private fun feed(a: FragmentActivity) = fragments(a).first { it is ReelMediaFragment } as ReelMediaFragment

    /** Opens the series detail through the intent the app builds, from Main; waits for [n] items. */
    private fun openDetail(b: StandInBackend, id: String, n: Int, episodeNumber: Int? = null): FragmentActivity {
        // Main must exist before the detail can be started from it; toMain is awaited only the
        // first time.
        val main = mainOf ?: AppStart.toMain(b).get().also { mainOf = it }
        // This records the intent rather than showing anything; nextStarted() on the next line
        // returns that recorded intent so it can be started for real.
        ReelSeriesDetailActivity.start(main, id, episodeNumber = episodeNumber, enableFact = true)
        val detail = AppStart.start(AppStart.nextStarted()!!).get() as FragmentActivity
        // The fragment's view has to exist first, because the item-count wait below goes through
        // feed(), which would throw otherwise.
        idleUntil(what = "detail feed") { fragments(detail).any { it is ReelMediaFragment && it.view != null } }
        idleUntil(what = "$n items") { feed(detail).viewModel.reelItems.value.size == n }
        return detail
    }

    private fun rcv(detail: FragmentActivity) = feed(detail).requireView().findViewById<RecyclerView>(R.id.rcvReelMedia)

    /** The episode the detail plays and the one its list shows, once both are [episode]. */
    private fun assertPlays(detail: FragmentActivity, episode: Int) {
        val vm = feed(detail).viewModel
        // The row index is the 0-based list position, so episode n is expected at position n-1;
        // for episode 4 that is row 3. This holds only when no trailer sits ahead of the episodes.
        val shown = { (rcv(detail).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() }
        // Built only for idleUntil's failure message, so a timeout shows which of the three
        // conditions was still false.
        val state = { "playing=${vm.playingReelItem?.episode} shown=${shown()} url=${rcv(detail).findViewHolderForAdapterPosition(shown())?.itemView?.let(::playedUrl)}" }
        idleUntil(what = "episode $episode", state = state) {
            // All three must hold together: for episode 4, the view model plays episode 4, row 3
            // is fully visible, and row 3's player URL contains the ep4 media path.
            vm.playingReelItem?.episode == episode && shown() == episode - 1 &&
                rcv(detail).findViewHolderForAdapterPosition(episode - 1)?.itemView?.let(::playedUrl)?.contains("/media/reel-1-ep$episode/") == true
        }
    }

    @Test
    fun opensAtTheEpisodeOrResumesFromTheWatchingFact() {
        // Signed in, so facts can be posted, and with five free episodes, so every episode is
        // unlocked and playable.
        val b = backend("alice-id-token") { it.edit("items", "reel-1") { r -> JsonObject(r + ("freeEpisodes" to JsonPrimitive(5))) } }
        // Opened at an episode (as continue watching and the episode dialog build the intent).
        val atEpisode = openDetail(b, "reel-1", 5, episodeNumber = 4)
        assertPlays(atEpisode, 4)
        // Index 2 is episode 3; its playing item gets 42,000 ms watched and is then posted as a
        // WATCHING fact after this screen closes.
        val ep3 = feed(atEpisode).viewModel.reelItems.value[2].playingItem.apply { timeWatched = 42_000 }
        atEpisode.finish()

        // Opened without one: resumes from the series' WATCHING fact, posted as the time-watched job posts it.
        runBlocking { OnAppData.factService.postFact(ep3.id, FactType.WATCHING, FactModelType.VOD, ep3) }
        // Without an episode number the detail has to find its start position from the series'
        // WATCHING fact, which points at episode 3.
        val resumed = openDetail(b, "reel-1", 5)
        assertPlays(resumed, 3)
        // The resumed item carries back the exact 42,000 ms that was posted, not only the episode.
        assertEquals(42_000L, feed(resumed).viewModel.reelItems.value[2].timeWatched)
    }

    @Test
    fun freeFlagAndTrailerRules() {
        // reel-1: 2 free episodes; episode 4 carries the free flag; a trailer.
        val b = backend { it.edit("items", "reel-1") { r -> JsonObject(r + ("_freeFlagged" to Json("[4]")) + trailer("reel-1")) } }
        // Six items: the trailer plus five episodes.
        val detail = openDetail(b, "reel-1", 6)
        val items = feed(detail).viewModel.reelItems.value
        // The trailer comes first and plays; the episodes follow in order.
        assertEquals(listOf("lp-tr-reel-1") + (1..5).map { "lp-reel-1-ep$it" }, items.map { it.linkPlay.id })
        // Reading by position: the trailer, episode 1 and episode 2 are unlocked; episode 3 is
        // locked; episode 4 is unlocked only through its free flag; episode 5 is locked.
        assertEquals(listOf(true, true, true, false, true, false), items.map { it.isUnlocked })
        // Positions 3 and 5 are the two locked episodes, and a locked item carries no license.
        assertTrue(items[3].license == null && items[5].license == null)
        // The trailer's license is its playlist URL carrying a token query parameter.
        assertTrue(items[0].license!!.contains("/media/tr-reel-1/index.m3u8?token="))
    }

    @Test
    fun upcomingDialogTrailerLikeAndRemind() {
        // The added reel has a single trailer in relatedVideos and one free episode; the layout
        // edit puts it on the home reels row.
        val b = backend("alice-id-token") { seed ->
            seed["items"] = JsonArray(seed["items"]!!.jsonArray + Json(
                """{"id":"reel-soon","__typename":"Reel","title":"Coming Soon Saga","formatContent":"REEL_SERIES",
                   "itemCategory":"SHOW","publishAt":4102444800000,"freeEpisodes":1,"_profile":"studio-a",
                   "relatedVideos":[{"id":"tr-soon","linkPlay":{"id":"lp-tr-soon","videoUrl":"{base}/media/tr-soon/index.m3u8"}}]}"""))
            seed.edit("layouts", "lay-reels") { JsonObject(it + ("_itemIds" to Json("""["reel-soon"]"""))) }
            seed.tallGridOnHome()
        }
        val dialog = upcomingFromHome(b)
        assertTrue(AppStart.visibleTexts(dialog).toString(), "Coming Soon Saga" in AppStart.visibleTexts(dialog))

        // Like: the interactive like and a LIKED fact; remind: a REMIND fact (a future publishAt).
        val alice = b.store.users.values.first { it.idToken == "alice-id-token" }
        // Returns the modelId of each of this user's facts whose factType matches, so a test can
        // check that a given id was recorded under a given type.
        val facts = { type: String -> alice.facts.filter { it["factType"]?.jsonPrimitive?.content == type }.map { it["modelId"]!!.jsonPrimitive.content } }
        dialog.findViewById<View>(R.id.btnLike).performClick()
        idleUntil(what = "liked", state = { "facts ${alice.facts}" }) { "reel-soon" in facts("LIKED") }
        // Separate from the LIKED fact: the store's likes map must also hold this user's id for
        // some item.
        idleUntil(what = "like sent") { b.store.likes.values.any { alice.id in it } }
        dialog.findViewById<View>(R.id.btnRemindMe).performClick()
        idleUntil(what = "remind", state = { "facts ${alice.facts}" }) { "reel-soon" in facts("REMIND") }

        // The trailer button opens the series detail, which plays the trailer.
        dialog.findViewById<View>(R.id.btnWatchTrailer).performClick()
        // The trailer button starts the detail activity; its class name is asserted before the
        // activity is started.
        val intent = AppStart.nextStarted()!!
        assertEquals(ReelSeriesDetailActivity::class.java.name, intent.component!!.className)
        val detail = AppStart.start(intent).get() as FragmentActivity
        // Only non-empty is awaited, since an upcoming series may carry nothing but its trailer;
        // the first item must be that trailer.
        idleUntil(what = "trailer item") { fragments(detail).any { it is ReelMediaFragment && it.view != null } && feed(detail).viewModel.reelItems.value.isNotEmpty() }
        assertEquals("lp-tr-soon", feed(detail).viewModel.reelItems.value.first().linkPlay.id)
    }

    @Test
    fun endOfTheSeriesOffersSimilarSeriesAndOneOpens() {
        // Similar series load when the latest published episode plays: opened at episode 5, all free.
        val b = backend { it.edit("items", "reel-1") { r -> JsonObject(r + ("freeEpisodes" to JsonPrimitive(5))) } }
        // Episode 5 is the latest published episode of five, which is what makes the detail load
        // similar series.
        val detail = openDetail(b, "reel-1", 5, episodeNumber = 5)
        assertPlays(detail, 5)
        val f = feed(detail)
        // Similar contents must be loaded before the end event below, or there would be nothing
        // for the dialog to show.
        idleUntil(what = "similar loaded") { f.viewModel.hasSimilarContents }
        // What the holder sends when the player reaches END (the stand-in media never decodes here).
        f.onEvent(EventType.PLAYER_END)
        idleUntil(what = "similar dialog") { fragments(detail).any { it is SimilarReelDialogFragment && it.view != null } }
        val list = fragments(detail).first { it is SimilarReelDialogFragment }.requireView().findViewById<RecyclerView>(R.id.rcvSimilar)
        // Looked up again on each call, since rows are laid out asynchronously; it returns the
        // on-screen row whose texts include that series title, or null.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Love at the Night Market" in AppStart.visibleTexts(it) } }
        idleUntil(what = "similar series shown") { row() != null }
        // Drains every intent recorded so far, so the nextStarted() after the tap returns the one
        // the tap starts.
        while (AppStart.nextStarted() != null) Unit
        row()!!.findViewById<View>(R.id.ivPoster).performClick()
        // Tapped: that series' detail opens in place of this one.
        val intent = AppStart.nextStarted()!!
        assertEquals(ReelSeriesDetailActivity::class.java.name, intent.component!!.className)
        // The new series' detail replaces this one instead of stacking on top of it.
        assertTrue(detail.isFinishing)
        val next = AppStart.start(intent).get() as FragmentActivity
        idleUntil(what = "reel-2 episodes") { fragments(next).any { it is ReelMediaFragment && it.view != null } && feed(next).viewModel.reelItems.value.size == 5 }
        // The similar series opens at its first episode.
        assertEquals("lp-reel-2-ep1", feed(next).viewModel.reelItems.value.first().linkPlay.id)
    }

    @Test
    fun timeWatchedIsPostedEveryThirtySecondsFromTheShownPlayer() {
        // The episodes' playlists last the episodes (the stand-in media never decodes): a position to seek to.
        val b = backend("alice-id-token") { it.edit("items", "reel-1") { r -> JsonObject(r + ("freeEpisodes" to JsonPrimitive(5)) + ("_openPlaylist" to JsonPrimitive(true))) } }
        val detail = openDetail(b, "reel-1", 5, episodeNumber = 2)
        assertPlays(detail, 2)
        // Position 1 is episode 2; its holder's MediaPlayerView owns the player whose position is
        // reported.
        val player = views(rcv(detail).findViewHolderForAdapterPosition(1)!!.itemView, MediaPlayerView::class.java).first().player!!
        player.seekTo(60_000)
        // Advances the main looper's clock by 30 seconds so the periodic time-watched job gets its
        // turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val alice = b.store.users.values.first { it.idToken == "alice-id-token" }
        val watched = { alice.facts.filter { it["factType"]?.jsonPrimitive?.content == "WATCHING" && it["modelId"]?.jsonPrimitive?.content == "reel-1-ep2" }.map(b.store::watchedOf) }
        // Exactly one WATCHING fact for episode 2, carrying the 60,000 ms position, must exist, so
        // a duplicate post would fail it.
        idleUntil(what = "watching fact", timeoutMs = 10_000, state = { "position=${player.currentPosition} facts=${alice.facts}" }) { watched() == listOf(60_000L) }
    }

    @Test
    fun episodeDialogLoadsTheNextRangeWhenTheSeriesStatusEpisodePlays() {
        // 60 episodes, 55 out (ranges 1-50 and 51-55); the series' status: more load once episode 10 + 2 plays.
        val b = backend { it.edit("items", "reel-1") { r -> JsonObject(r + ("_episodes" to JsonPrimitive(60)) + ("_publishedEpisodes" to JsonPrimitive(55)) +
            ("freeEpisodes" to JsonPrimitive(60)) + ("contentStatus" to Json("""{"lastEp":10,"maxEp":60,"countdown":2}"""))) } }
        // Only the first range, episodes 1 to 50, is loaded at first. Episode 12 is lastEp 10 plus
        // countdown 2.
        val detail = openDetail(b, "reel-1", 50, episodeNumber = 12)
        assertPlays(detail, 12)
        // Row 11 is episode 12; tapping its episode button goes through the dialog path.
        rcv(detail).findViewHolderForAdapterPosition(11)!!.itemView.findViewById<View>(R.id.btnEpisode).performClick()
        // 50 loaded plus the published range 51 to 55 gives 55, not the series' 60.
        idleUntil(what = "episodes 51-55", state = { feed(detail).viewModel.reelItems.value.size }) { feed(detail).viewModel.reelItems.value.size == 55 }
    }

    @Test
    fun episodeDialogByRangesWithRemind() {
        // 60 episodes, 55 out: ranges 1-50 and 51-55; the series is still updating.
        val b = backend("alice-id-token") { it.edit("items", "reel-1") { r -> JsonObject(r + ("_episodes" to JsonPrimitive(60)) + ("_publishedEpisodes" to JsonPrimitive(55))) } }
        // Opened without an episode, so row 0 is episode 1.
        val detail = openDetail(b, "reel-1", 50)
        rcv(detail).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnEpisode).performClick()
        idleUntil(what = "episode dialog") { fragments(detail).any { it is ReelSeriesEpisodeDialog && it.view != null } }
        val dialog = fragments(detail).first { it is ReelSeriesEpisodeDialog }.requireView()
        val tabs = dialog.findViewById<TabLayout>(R.id.tabLayout)
        // Ranges of up to 50 over 55 published episodes give two tabs.
        idleUntil(what = "tabs") { tabs.tabCount == 2 }
        assertEquals(listOf("1 - 50", "51 - 55"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The second tab lists episodes 51-55, loaded when it is selected.
        tabs.getTabAt(1)!!.select()
        // Takes the first emission of each page's episodeItems and picks the page that starts at
        // episode 51; it returns null until that page exists.
        val page = { fragments(detail).filterIsInstance<EpisodePageFragment>().map { runBlocking { it.viewModel.episodeItems.first() } }.firstOrNull { it.firstOrNull()?.episode == 51 } }
        // Waits until every episode on that page is available, not just listed.
        idleUntil(what = "episodes 51-55", state = { "page=${page()?.map { it.episode to it.isAvailable() }}" }) { page()?.all { it.isAvailable() } == true }
        assertEquals((51..55).toList(), page()!!.map { it.episode })

        // Remind: a REMIND fact for the series; a second tap unselects it.
        val remind = dialog.findViewById<View>(R.id.btnRemind)
        // Shown here because the series still has unpublished episodes.
        assertEquals(View.VISIBLE, remind.visibility)
        val alice = b.store.users.values.first { it.idToken == "alice-id-token" }
        remind.performClick()
        // Both the selected state and a REMIND fact for the series id, not an episode id, must be
        // present.
        idleUntil(what = "remind", state = { "selected=${remind.isSelected} facts=${alice.facts}" }) { remind.isSelected && alice.facts.any { it["factType"]?.jsonPrimitive?.content == "REMIND" && it["modelId"]?.jsonPrimitive?.content == "reel-1" } }
        Thread.sleep(600)
        remind.performClick()
        // The second tap turns the selection off again.
        idleUntil(what = "remind off") { !remind.isSelected }
    }
}
