/*
 * Tests the For You feed inside Main: paging, bookmarking into collections, subtitles,
 * not-interested and report, event likes from the item sheet, the episode and hashtag links, and
 * the end-of-feed prompt. Before each test, the SDK is set up on the current backend and then
 * signed out. Tests that need a different seed stop the field's backend, build a new one and set
 * the SDK up on it again before opening Main. forYou opens Main, clicks the For You item and waits
 * until the ReelMediaFragment's list and its playing reel are ready. The small helpers poll until
 * a fragment, row or snackbar appears and then return it, and state lambdas add detail to
 * idleUntil's timeout message.
 */
package io.obvibex.onlala.reels

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.core.widget.SnackBarView
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.usecases.StatisticToastAction
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.home.EventType
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.obvibex.onlala.presentation.playlist.collection_pages.bookmark.CollectionBookmarkFragment
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.presentation.reel.similar.SimilarReelDialogFragment
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePageFragment
import io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleDialog
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottom
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionsBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.report.ReportDialogFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend
import stubs.backend.UserCollection

/** The For You feed's own actions (and its bookmark sheet), from the Main tab. */
@RunWith(RobolectricTestRunner::class)
class ForYouFeedTest {
    /**
     * A var because some tests replace it with a reseeded backend; the After method stops
     * whichever backend the field holds at that point.
     */
    private var backend: StandInBackend = AppStart.backend()

    @Before
    fun signedOut() = runBlocking { setUpOnAppData(app, backend); AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    /**
     * Signs the SDK in directly; the trailing Unit makes the block's result Unit.
     */
    private fun signIn() = runBlocking { OnAppData.aaService.login("alice-id-token", true); Unit }
    private fun alice() = backend.store.users.values.first { it.idToken == "alice-id-token" }

    /**
     * Polls until a fragment of type T has a view, then returns the first T in the activity's
     * fragments; reified T lets the type check run at runtime.
     */
    private inline fun <reified T : Fragment> shown(a: FragmentActivity): T {
        idleUntil(what = T::class.java.simpleName) { fragments(a).any { it is T && it.view != null } }
        return fragments(a).first { it is T } as T
    }

    private fun feed(a: FragmentActivity): Pair<ReelMediaFragment, RecyclerView> {
        val f = shown<ReelMediaFragment>(a)
        val rcv = f.requireView().findViewById<RecyclerView>(R.id.rcvReelMedia)
        // Ready means the adapter has items, the list has a laid-out child and the view model has
        // picked a playing reel; tests read child 0 and playingReelItem right after this returns.
        idleUntil(what = "reels bound") { (rcv.adapter?.itemCount ?: 0) > 0 && rcv.childCount > 0 && f.viewModel.playingReelItem != null }
        return f to rcv
    }

    /** Main, then a click on the "For You" bottom-nav item. */
    private fun forYou(): Triple<FragmentActivity, ReelMediaFragment, RecyclerView> {
        val main = AppStart.toMain(backend).get() as FragmentActivity
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavMain)
        val item = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == "For You" }
        // Clicks the item's own view, found by id inside the navigation view, so the selection
        // goes through the view's click handling.
        nav.findViewById<View>(item.itemId).performClick()
        val (f, rcv) = feed(main)
        return Triple(main, f, rcv)
    }

    private fun rows(list: RecyclerView, n: Int): List<View> {
        // Waits for at least n laid-out children, then returns all of them, which may be more than
        // n.
        idleUntil(what = "$n rows") { list.childCount >= n }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun row(list: RecyclerView, text: String): View {
        // A row matches only when the text is one of its visible texts exactly, not part of one.
        idleUntil(what = "row $text") { (0 until list.childCount).any { AppStart.visibleTexts(list.getChildAt(it)).contains(text) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { AppStart.visibleTexts(it).contains(text) }
    }

    private fun snackbar(a: FragmentActivity, text: String): SnackBarView {
        idleUntil(what = "snackbar $text") { views(a.window.decorView, SnackBarView::class.java).any { AppStart.visibleTexts(it).contains(text) } }
        // Takes the last match when more than one snackbar in the view tree shows the text.
        return views(a.window.decorView, SnackBarView::class.java).last { AppStart.visibleTexts(it).contains(text) }
    }

    @Test
    fun feedPagesInTheNextSeriesNearItsEnd() {
        // Twelve series: the feed's first page holds ten (ReelRepository.getReels' page size).
        backend.stop()
        // Appends copies of reel-2 with ids reel-3 to reel-12 and their own titles, so with reel-1
        // and reel-2 the seed holds twelve series.
        backend = AppStart.backend { seed ->
            val reel2 = seed["items"]!!.jsonArray.first { it.jsonObject["id"]?.jsonPrimitive?.content == "reel-2" }.jsonObject
            seed["items"] = JsonArray(seed["items"]!!.jsonArray + (3..12).map { n ->
                JsonObject(reel2 + ("id" to JsonPrimitive("reel-$n")) + ("title" to JsonPrimitive("Series $n")))
            })
        }
        // Re-points the SDK at the new backend, since the Before method set it up on the stopped
        // one.
        runBlocking { setUpOnAppData(app, backend) }
        val (_, f, rcv) = forYou()
        assertEquals(10, f.viewModel.reelItems.value.size)
        // Two items before the end, the feed asks for the next page.
        rcv.scrollToPosition(8)
        // Index 8 is two before the last index 9 of the first page; the second page adds the
        // remaining two series, so size reaches 12 after the second getReels call.
        idleUntil(what = "second page") { f.viewModel.reelItems.value.size == 12 }
        assertEquals(2, backend.store.graphQLCalls.count { it == "getReels" })
    }

    @Test
    fun bookmarkSavesThenManageSheetSavesIntoChosenCollection() {
        signIn()
        // An extra, empty collection for the user, to be picked in the manage sheet.
        alice().collections["col-fav"] = UserCollection("col-fav", "Favourites", 0)
        val (main, f, rcv) = forYou()
        val reelId = f.viewModel.reelItems.value[0].item.id
        rcv.getChildAt(0).findViewById<View>(R.id.btnBookmark).performClick()
        // Saved on the server, into the user's default "Saved" collection (its id is the user's).
        idleUntil(what = "saved", state = { "saves=${backend.store.saves} cols=${alice().collections.mapValues { it.value.items.keys }} user=${io.obvibex.onlala.common.CommonState.getUserId()} " +
                "items=${f.viewModel.reelItems.value.map { it.item.id + "/" + it.playingItem.id }} frags=${fragments(main).map { it.javaClass.simpleName }}" }) { "user-alice" in backend.store.saves[reelId].orEmpty() && reelId in alice().collections["user-alice"]?.items.orEmpty() }

        // The snackbar is found by its added-to-Saved text, and its action is the TextView whose
        // text is the MANAGE action's title.
        val manage = app.getString(StatisticToastAction.MANAGE.titleId)
        val bar = snackbar(main, app.getString(R.string.added_to, app.getString(R.string.saved)))
        views(bar, TextView::class.java).first { it.text == manage }.performClick()
        val sheet = shown<CollectionBookmarkFragment>(main)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rcvCollections)
        // The default collection is not listed; the user's own one is, unticked.
        assertEquals(listOf(listOf("Favourites")), rows(list, 1).map { AppStart.visibleTexts(it) })
        row(list, "Favourites").performClick()
        Thread.sleep(400)
        sheet.requireView().findViewById<View>(R.id.btnSave).performClick()
        // The save must reach col-fav on the server; a second snackbar naming the collection
        // confirms it.
        idleUntil(what = "saved into Favourites") { reelId in alice().collections["col-fav"]!!.items }
        snackbar(main, app.getString(R.string.added_to, "Favourites"))
    }

    @Test
    fun subtitleChoiceGoesToEveryReel() {
        val (main, f, rcv) = forYou()
        val btn = rcv.getChildAt(0).findViewById<View>(R.id.btnSubtitle)
        // The button is enabled only once the episode's subtitle languages are known.
        idleUntil(what = "subtitles known") { btn.isEnabled }
        btn.performClick()
        val dialog = shown<SubtitleDialog>(main)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rcvSubtitle)
        // "Off" first, then the languages the episode has (the stand-in gives Vietnamese).
        val texts = rows(list, 2).map { AppStart.visibleTexts(it).first() }
        assertEquals(app.getString(R.string.turn_off_subtitle), texts[0])
        // Row 1 is the first language after Off; choosing it must set vi as the selection and as
        // the subtitle of every reel item.
        list.getChildAt(1).performClick()
        idleUntil(what = "subtitle chosen") { f.viewModel.subtitleSelected.value == "vi" }
        assertTrue(f.viewModel.reelItems.value.all { it.subtitleSeries == "vi" })
    }

    @Test
    fun notInterestedMovesOnAndReportReachesTheServer() {
        signIn()
        val (main, f, _) = forYou()
        val reportButton = f.requireView().findViewById<View>(R.id.btnReport)
        // The reel playing when not-interested is chosen; its id must land in the SDK's
        // not-interested list.
        val reelId = f.viewModel.playingReelItem!!.id

        reportButton.performClick()
        var sheet = shown<ActionsBottomDialogFragment>(main)
        row(sheet.requireView().findViewById(R.id.rcvActions), app.getString(ActionBottom.NOT_INTERESTED.titleRes)).performClick()
        snackbar(main, app.getString(R.string.not_interested_short_message))
        assertTrue(reelId in OnAppData.recommendationService.getNotInterestShortIds())

        // Waits for the sheet to be removed before reopening, so shown finds the new sheet and not
        // the one closing.
        idleUntil(what = "sheet closed") { fragments(main).none { it is ActionsBottomDialogFragment && it.isAdded } }
        Thread.sleep(400)
        // Not interested moved the feed on: the report is about the reel now playing.
        val reported = f.viewModel.playingReelItem!!.id
        reportButton.performClick()
        // The type argument of shown is inferred from the var's declared type.
        sheet = shown(main)
        row(sheet.requireView().findViewById(R.id.rcvActions), app.getString(ActionBottom.REPORT.titleRes)).performClick()
        val report = shown<ReportDialogFragment>(main)
        val messages = report.requireView().findViewById<RecyclerView>(R.id.rvReportMessage)
        // Only the content-report reasons are offered.
        assertEquals(listOf("Violent content", "Copyright infringement"), rows(messages, 2).map { AppStart.visibleTexts(it).first() })
        row(messages, "Copyright infringement").performClick()
        report.requireView().findViewById<View>(R.id.btnSend).performClick()
        // Matches any stored report whose contentId is the reel playing at report time; on timeout
        // the state shows both ids and all reports.
        idleUntil(what = "report sent", state = { "reelId=$reelId reported=$reported reports=${backend.store.reports}" }) { backend.store.reports.any { it["contentId"]?.jsonPrimitive?.content == reported } }
        assertEquals("rm-2", backend.store.reports.last()["id"]!!.jsonPrimitive.content)
        idleUntil(what = "report success") { report.requireView().findViewById<View>(R.id.clReportSuccess).visibility == View.VISIBLE }
    }

    /** The item sheet a content row opens (ContentItemViewHolder hands it the row's item): an event's like is posted as an event's. */
    @Test
    fun likeInAnEventsSheetIsPostedAsAnEvent() {
        signIn()
        val main = AppStart.toMain(backend).get() as FragmentActivity
        // An item JSON whose __typename is Event, handed to the sheet the way a content row would
        // hand over its item.
        val event = """{"__typename":"Event","id":"event-1","title":"Live final","formatContent":"EVENT"}"""
        // Shows the sheet directly with an empty action list and this item; the trailing lambda
        // does nothing.
        ActionsBottomDialogFragment.showDialog(main.supportFragmentManager, ActionsBottomDialogFragment.Extra("Live final", emptyList(), event)) {}
        val sheet = shown<ActionsBottomDialogFragment>(main)
        row(sheet.requireView().findViewById(R.id.rcvActions), app.getString(ActionBottom.LIKE.titleRes)).performClick()
        // Looks for a LIKED fact on event-1 among the user's facts; its modelType must then be
        // EVENT.
        val liked = { alice().facts.firstOrNull { it["modelId"]?.jsonPrimitive?.content == "event-1" && it["factType"]?.jsonPrimitive?.content == "LIKED" } }
        idleUntil(what = "like fact") { liked() != null }
        assertEquals("EVENT", liked()!!["modelType"]!!.jsonPrimitive.content)
    }

    @Test
    fun episodeButtonOpensTheSeriesWithItsEpisodeList() {
        val (_, f, rcv) = forYou()
        val reelId = f.viewModel.reelItems.value[0].item.id
        // Drains the intents Main queued on start, so the next read is the one from the episode
        // button.
        while (AppStart.nextStarted() != null) Unit
        rcv.getChildAt(0).findViewById<View>(R.id.btnEpisode).performClick()
        val intent = AppStart.nextStarted()!!
        assertEquals(ReelSeriesDetailActivity::class.java.name, intent.component!!.className)
        val extra = intent.getStringExtra("EXTRA_ACTIVITY_DATA")!!
        // EXTRA_ACTIVITY_DATA is a JSON string; the regexes allow whitespace after each colon and
        // check both the series id and openEpisode true.
        assertTrue(extra, Regex("\"reelSeriesId\":\\s*\"$reelId\"").containsMatchIn(extra) && Regex("\"openEpisode\":\\s*true").containsMatchIn(extra))
        val detail = AppStart.start(intent).get() as FragmentActivity
        val page = shown<EpisodePageFragment>(detail)
        val grid = views(page.requireView(), RecyclerView::class.java).first()
        // The grid is the first RecyclerView found in the page's views, and the seeded series must
        // lay out five episode cells.
        idleUntil(what = "episode cells") { grid.childCount == 5 }
    }

    @Test
    fun hashtagInTheDescriptionOpensTheHashtagPage() {
        backend.stop()
        backend = AppStart.backend { seed ->
            seed["items"] = JsonArray(seed["items"]!!.jsonArray.map { i ->
                val o = i.jsonObject
                // Only reel-1 and reel-2 get the hashtag appended to their description; every
                // other item is kept as it is.
                if (o["id"]?.jsonPrimitive?.content !in setOf("reel-1", "reel-2")) o
                else JsonObject(o + ("description" to JsonPrimitive(o["description"]!!.jsonPrimitive.content + " #goal")))
            })
        }
        runBlocking { setUpOnAppData(app, backend) }
        val (_, _, rcv) = forYou()
        val description = rcv.getChildAt(0).findViewById<TextView>(R.id.tvDescription)
        val text = description.text as Spanned
        // single requires exactly one clickable span whose text is #goal.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "#goal" }
        while (AppStart.nextStarted() != null) Unit
        // Calls the span's onClick directly, as a tap on the span would.
        span.onClick(description)
        val intent = AppStart.nextStarted()!!
        assertEquals(ProfileOrHashTagContentActivity::class.java.name, intent.component!!.className)
        val extra = intent.getStringExtra("EXTRA_ACTIVITY_DATA")!!
        assertTrue(extra, Regex("\"hashtagName\":\\s*\"#goal\"").containsMatchIn(extra))
        val page = AppStart.start(intent).get()
        // The page counts as loaded once any visible text contains #goal.
        idleUntil(what = "hashtag page") { AppStart.visibleTexts(page.window.decorView).any { it.contains("#goal") } }
    }

    @Test
    fun endOfTheFeedOffersExploring() {
        val (main, f, rcv) = forYou()
        val last = f.viewModel.reelItems.value.size - 1
        rcv.scrollToPosition(last)
        val lm = rcv.layoutManager as LinearLayoutManager
        // Waits until the last reel is the first visible item, so it fills the list; on timeout
        // the state reports positions and heights.
        idleUntil(what = "last reel", state = { "last=$last first=${lm.findFirstVisibleItemPosition()} size=${f.viewModel.reelItems.value.size} h=${rcv.height} child=${rcv.getChildAt(0)?.height}" }) { lm.findFirstVisibleItemPosition() == last }
        // What the holder sends when the player reaches END; the feed has no similar contents.
        f.onEvent(EventType.PLAYER_END)
        val title = app.getString(R.string.end_series_discovery_title)
        // Only a ConfirmBottomDialogFragment whose dialog is showing and whose view contains the
        // end-of-discovery title counts; any other confirm dialog is ignored.
        val prompt = { fragments(main).filterIsInstance<ConfirmBottomDialogFragment>().firstOrNull { it.dialog?.isShowing == true && title in AppStart.visibleTexts(it.requireView()) } }
        idleUntil(what = "end of discovery prompt", state = { fragments(main).filterIsInstance<ConfirmBottomDialogFragment>().map { "${it.dialog?.isShowing} ${it.view?.findViewById<TextView>(R.id.tvDialogTitle)?.text}" }.toString() }) { prompt() != null }
        while (AppStart.nextStarted() != null) Unit
        // The positive button must start MainActivity, which the assertion below reads from the
        // intents drained just before.
        prompt()!!.requireView().findViewById<View>(R.id.btnPositive).performClick()
        assertEquals(MainActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
    }
}
