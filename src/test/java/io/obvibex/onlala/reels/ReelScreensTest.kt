package io.obvibex.onlala.reels

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.referral.ReferralCodeDialogFragment
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.home.HomeItem
import io.obvibex.onlala.presentation.home.HomePageAdapter
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeDialogFragment
import io.obvibex.onlala.presentation.reelmedia.components.dialog.CenterDialog
import io.obvibex.onlala.presentation.reelmedia.components.dialog.AutoUnlockDialog
import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeDialog
import io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePageFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import io.obvibex.player.core.MediaPlayerView
import io.obvibex.onlala.presentation.home.HomeFragment
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionsBottomDialogFragment
import com.obvibex.io.onappdata.model.Item
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.ClipboardManager
import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** Home tab, For You feed, series detail and unlock, each reached as the app reaches it. */
@RunWith(RobolectricTestRunner::class)
class ReelScreensTest {
    private val backend: StandInBackend = AppStart.backend()

    @Before
    fun signedOut() = runBlocking { setUpOnAppData(app, backend); AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    private fun signIn(idToken: String) = runBlocking { OnAppData.aaService.login(idToken, true); Unit }

    private fun user(idToken: String) = backend.store.users.values.first { it.idToken == idToken }

    /** The URL the reel feed's visible player was handed, once one was. */
    private fun playedUrl(a: Activity): String? = playedUrl(a.window.decorView)

    private fun reelFeed(a: FragmentActivity): RecyclerView {
        idleUntil(what = "reel feed") { fragments(a).any { it is ReelMediaFragment && it.view != null } }
        val rcv = fragments(a).first { it is ReelMediaFragment }.requireView().findViewById<RecyclerView>(R.id.rcvReelMedia)
        idleUntil(what = "reels bound") { (rcv.adapter?.itemCount ?: 0) > 0 && rcv.childCount > 0 }
        return rcv
    }

    /** What the feed holds, for a failure message. */
    private fun feedState(a: FragmentActivity): String {
        val f = fragments(a).firstOrNull { it is ReelMediaFragment } as? ReelMediaFragment ?: return "no feed"
        val vm = f.viewModel
        return "playing=${vm.playingReelItem?.id} unlockErr=${vm.toastUnlockError.value} items=" +
            vm.reelItems.value.map { "${it.playingItem.id}/${it.playingItem.episode}/u=${it.isUnlocked}/lp=${it.linkPlay.id}/lic=${it.license}" } +
            " frags=" + fragments(a).map { it.javaClass.simpleName }
    }

    /** What the end of a pull gesture calls: the layout's refresh listener. */
    private fun pullToRefresh(swipe: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        val f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (f.get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun homeRendersLayoutsByTypeAndOpensSeriesAndSearch() {
        val main = AppStart.toMain(backend).get() as FragmentActivity
        val rcv = main.findViewById<RecyclerView>(R.id.rcvHomepage)
        val adapter = rcv.adapter as HomePageAdapter
        idleUntil(what = "home layouts", state = { "home: " + adapter.currentList.map { (it as? HomeItem.LayoutItem)?.layout?.id ?: it.toString() } + " " + AppStart.visibleTexts(rcv.rootView) }) { adapter.currentList.size >= 4 }
        val ids = adapter.currentList.filterIsInstance<HomeItem.LayoutItem>().map { it.layout.id }
        // The continue-watching row needs WATCHING facts (none when signed out); the newsfeed drives paging.
        // Types the app renders (SHORT and MINI_APP mapped to the tall spotlight and wide mini apps); the
        // continue-watching row needs WATCHING facts (none when signed out); the newsfeed pages in below.
        assertEquals(listOf("lay-shorts", "lay-apps", "lay-top"), ids)
        idleUntil(what = "newsfeed page") { adapter.currentList.any { it is HomeItem.ReelNewsFeed } }

        main.findViewById<View>(R.id.btnSearch).performClick()
        assertEquals("io.obvibex.onlala.presentation.search.CombineSearchActivity", AppStart.nextStarted()!!.component!!.className)

        // Tap the first series of the top-ten row.
        val inner = homeRow(rcv, "lay-top")
        firstClickable(inner.getChildAt(0))!!.performClick()
        val detail = AppStart.nextStarted()!!
        assertEquals(ReelSeriesDetailActivity::class.java.name, detail.component!!.className)
        val extra = detail.getStringExtra("EXTRA_ACTIVITY_DATA")!!
        assertTrue(extra, Regex("\"reelSeriesId\":\\s*\"reel-[12]\"").containsMatchIn(extra))
    }

    @Test
    fun firstHomeAsksForNotificationsThenOffersTheReferralCodeOnce() {
        signIn("bob-id-token")
        val main = AppStart.toMain(backend).get() as FragmentActivity
        // The host answers the notification-permission request the home made.
        val asked = org.robolectric.Shadows.shadowOf(main).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        idleUntil(what = "referral-code dialog") { fragments(main).any { it is ReferralCodeDialogFragment && it.view != null } }
        val dialog = fragments(main).first { it is ReferralCodeDialogFragment }.requireView()
        dialog.findViewById<android.widget.EditText>(R.id.edtInput).setText("ALICE2024")
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        idleUntil(what = "code applied") { user("bob-id-token").appliedReferral != null }
        idleUntil(what = "next button") { dialog.findViewById<View>(R.id.btnNext).isShown }
        // Asked only on the first home.
        assertTrue(!io.obvibex.onlala.domain.repositories.PreferencesRepository(app).referralCodeFirstTime)
    }

    @Test
    fun tallGridItemOpensTheUpcomingDialog() {
        // The seed's vertical tall grid (Hot reels) placed on the home menu.
        val b = AppStart.backend { seed ->
            seed.tallGridOnHome()
        }
        try {
            val dialog = upcomingFromHome(b)
            assertTrue(AppStart.visibleTexts(dialog).toString(), AppStart.visibleTexts(dialog).any { it == "The Heiress Returns" || it == "Love at the Night Market" })
            // No trailer videos: no trailer button. No detail screen was started.
            assertTrue(!dialog.findViewById<View>(R.id.btnWatchTrailer).isShown)
            assertTrue(AppStart.nextStarted() == null)
        } finally {
            b.stop()
        }
    }

    @Test
    fun forYouFeedPlaysTheTokenUrlAndLikeNeedsSignIn() {
        val main = AppStart.toMain(backend).get() as FragmentActivity
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavMain)
        val forYou = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == "For You" }
        nav.findViewById<View>(forYou.itemId).performClick()
        val rcv = reelFeed(main)
        idleUntil(what = "player given a URL") { playedUrl(main) != null }
        val url = playedUrl(main)!!
        assertTrue(url, url.startsWith(backend.baseUrl) && url.contains("/media/reel-") && url.contains("token="))

        // Signed out, like asks to log in first and sends nothing; the ask is the one dialog shown.
        rcv.getChildAt(0).findViewById<View>(R.id.btnLike).performClick()
        val ask = main.getString(R.string.log_in_to_continue)
        val dialogs = { fragments(main).filter { it is ConfirmBottomDialogFragment && it.view != null }.map { AppStart.visibleTexts(it.requireView()) } }
        idleUntil(what = "log-in dialog", state = { dialogs().toString() }) { dialogs().any { ask in it } }
        assertTrue(dialogs().toString(), dialogs().all { ask in it })
        assertTrue(backend.store.likes.values.all { it.isEmpty() })
    }

    /** The episode cells of the series' episode dialog, opened from the detail feed's episode button. */
    private fun episodeCells(detail: FragmentActivity, rcv: RecyclerView): RecyclerView {
        rcv.getChildAt(0).findViewById<View>(R.id.btnEpisode).performClick()
        idleUntil(what = "episode dialog", state = { feedState(detail) }) { fragments(detail).any { it is EpisodePageFragment && it.view != null } }
        val grid = views(fragments(detail).first { it is EpisodePageFragment }.requireView(), RecyclerView::class.java).first()
        idleUntil(what = "episode cells") { grid.childCount == 5 }
        return grid
    }

    /** Opens reel-1's detail from Main (the intent the app builds) and taps locked episode 3 in its episode dialog. */
    private fun tapLockedEpisode3(): Pair<FragmentActivity, RecyclerView> {
        val main = AppStart.toMain(backend).get() as FragmentActivity
        ReelSeriesDetailActivity.start(main, "reel-1", enableFact = true)
        val detail = AppStart.start(AppStart.nextStarted()!!).get() as FragmentActivity
        val rcv = reelFeed(detail)
        idleUntil(what = "episodes") { (fragments(detail).first { it is ReelMediaFragment } as ReelMediaFragment).viewModel.reelItems.value.size == 5 }
        // Episodes in order; the series' two free episodes play, the rest carry no URL (poster only).
        val items = (fragments(detail).first { it is ReelMediaFragment } as ReelMediaFragment).viewModel.reelItems.value
        assertEquals(listOf(1, 2, 3, 4, 5), items.map { it.playingItem.episode })
        assertEquals(listOf(true, true, false, false, false), items.map { it.isUnlocked })
        assertEquals(listOf(false, false, true, true, true), items.map { it.license == null })

        val grid = episodeCells(detail, rcv)
        val ep3 = { grid.getChildAt(2).findViewById<View>(R.id.baseView) }
        // First tap on a locked episode: the one-time auto-unlock confirm; "yes" turns auto-unlock on.
        ep3().performClick()
        idleUntil(what = "auto-unlock confirm", state = { feedState(detail) }) { fragments(detail).any { it is CenterDialog && it.view != null } }
        fragments(detail).first { it is CenterDialog }.requireView().findViewById<View>(R.id.btnCTA).performClick()
        assertTrue(io.obvibex.onlala.domain.repositories.PreferencesRepository(app).autoUnlockEnabled)
        idleUntil(what = "throttle") { fragments(detail).none { it is CenterDialog && it.isAdded } }
        Thread.sleep(400)
        ep3().performClick()
        return detail to rcv
    }

    @Test
    fun watchingFactFeedsContinueWatchingOnHome() {
        signIn("alice-id-token")
        val mainCtl = AppStart.toMain(backend)
        val main = mainCtl.get() as FragmentActivity
        val home = main.findViewById<RecyclerView>(R.id.rcvHomepage)
        val adapter = home.adapter as HomePageAdapter
        idleUntil(what = "home layouts") { adapter.currentList.size >= 3 }
        assertTrue(adapter.currentList.none { (it as? HomeItem.LayoutItem)?.layout?.id == "lay-watching" })

        ReelSeriesDetailActivity.start(main, "reel-1", enableFact = true)
        val detailCtl = AppStart.start(AppStart.nextStarted()!!)
        reelFeed(detailCtl.get() as FragmentActivity)
        // Episode 2 watched for a minute: the WATCHING fact the time-watched job posts (its 30 s cadence is
        // tested in domain/SendTimeWatchedTest; the media never decodes here).
        val detailFeed = fragments(detailCtl.get() as FragmentActivity).first { it is ReelMediaFragment } as ReelMediaFragment
        idleUntil(what = "episodes") { detailFeed.viewModel.reelItems.value.size == 5 }
        val ep2 = detailFeed.viewModel.reelItems.value[1].playingItem.apply { timeWatched = 60_000 }
        runBlocking { OnAppData.factService.postFact(ep2.id, FactType.WATCHING, FactModelType.VOD, ep2) }

        // Back on Main, a pull-to-refresh brings the continue-watching row; tapping it opens the watched episode.
        detailCtl.pause().stop().destroy()
        mainCtl.pause().resume()
        pullToRefresh(main.findViewById(R.id.swipeRefresh))
        idleUntil(what = "watching row", state = { adapter.currentList.map { (it as? HomeItem.LayoutItem)?.layout?.id }.toString() }) {
            adapter.currentList.any { (it as? HomeItem.LayoutItem)?.layout?.id == "lay-watching" }
        }
        val inner = homeRow(home, "lay-watching")
        firstClickable(inner.getChildAt(0))!!.performClick()
        val extra = AppStart.nextStarted()!!.getStringExtra("EXTRA_ACTIVITY_DATA")!!
        assertTrue(extra, Regex("\"reelSeriesId\":\\s*\"reel-1\"").containsMatchIn(extra) && Regex("\"episodeNumber\":\\s*2\\b").containsMatchIn(extra))
    }

    @Test
    fun lockedEpisodeUnlocksByBurnWithAutoUnlock() {
        signIn("alice-id-token") // 40 points; reel-1: 2 free episodes, then 30 points each
        val (detail, _) = tapLockedEpisode3()
        idleUntil(what = "burn", state = { feedState(detail) }) { "reel-1-ep3" in user("alice-id-token").unlocked }
        assertEquals(10L, user("alice-id-token").points)
        // The dialog closes and the feed moves to episode 3, whose player now gets its URL.
        val rcv = views(detail.window.decorView, RecyclerView::class.java).first { it.id == R.id.rcvReelMedia }
        val ep3Url = { rcv.findViewHolderForAdapterPosition(2)?.itemView?.let { playedUrl(it) } }
        idleUntil(what = "episode 3 played", state = { "${ep3Url()} ${feedState(detail)}" }) { ep3Url()?.contains("/media/reel-1-ep3/") == true }

        // Share from the feed: the SHARE_VIDEO mission (target 2) progresses on the server.
        rcv.getChildAt(0).findViewById<View>(R.id.btnShare).performClick()
        idleUntil(what = "share mission") { user("alice-id-token").missionProgress["m-share"] == 1L }

        // Signed in, like goes to the server at once (no log-in ask); a second tap unlikes.
        val liked = { backend.store.likes.values.count { "user-alice" in it } }
        Thread.sleep(400)
        rcv.getChildAt(0).findViewById<View>(R.id.btnLike).performClick()
        idleUntil(what = "liked") { liked() == 1 }
        Thread.sleep(400)
        rcv.getChildAt(0).findViewById<View>(R.id.btnLike).performClick()
        idleUntil(what = "unliked") { liked() == 0 }
    }

    @Test
    fun aLockedEpisodeTappedInTheReopenedEpisodeDialogAsksToUnlockAsTheFirstTapDid() {
        signIn("alice-id-token")
        user("alice-id-token").points = 100 // enough for episodes 3 and 4 (30 points each); auto-unlock stays off
        io.obvibex.onlala.domain.repositories.PreferencesRepository(app).autoUnlockFirstTime = false
        val main = AppStart.toMain(backend).get() as FragmentActivity
        ReelSeriesDetailActivity.start(main, "reel-1", enableFact = true)
        val detail = AppStart.start(AppStart.nextStarted()!!).get() as FragmentActivity
        val rcv = reelFeed(detail)
        val locked = { fragments(detail).firstOrNull { it is AutoUnlockDialog && it.view != null } }
        // Each time the episode dialog opens: the locked episode asks to unlock, and its button burns the points.
        for ((n, left) in listOf(3 to 70L, 4 to 40L)) {
            episodeCells(detail, rcv).getChildAt(n - 1).findViewById<View>(R.id.baseView).performClick()
            idleUntil(what = "locked dialog for episode $n", state = { feedState(detail) }) { locked() != null }
            locked()!!.requireView().findViewById<View>(R.id.btnCTA).performClick()
            idleUntil(what = "episode $n unlocked", state = { feedState(detail) }) {
                "reel-1-ep$n" in user("alice-id-token").unlocked && fragments(detail).none { it is ReelSeriesEpisodeDialog || it is AutoUnlockDialog }
            }
            assertEquals(left, user("alice-id-token").points)
            Thread.sleep(400)
        }
    }

    @Test
    fun shortBalanceOffersCoinsAndPoints() {
        signIn("bob-id-token") // no points, no coins
        val (detail, _) = tapLockedEpisode3()
        idleUntil(what = "insufficient-balance dialog", state = { feedState(detail) }) {
            fragments(detail).any { it is UnlockEpisodeDialogFragment && it.view != null }
        }
        val dialog = fragments(detail).first { it is UnlockEpisodeDialogFragment }.requireView()
        dialog.findViewById<View>(R.id.btnBuyCoin).performClick()
        assertEquals("io.obvibex.onlala.presentation.iap.IapProductListActivity", AppStart.nextStarted()!!.component!!.className)
        Thread.sleep(400)
        dialog.findViewById<View>(R.id.btnReward).performClick()
        assertEquals("io.obvibex.onlala.presentation.rewards.host.RewardsActivity", AppStart.nextStarted()!!.component!!.className)
        assertTrue(user("bob-id-token").unlocked.isEmpty())
    }

    /** Opens the home fragment's more-actions sheet for [item] (no view sends MORE) and returns its rows. */
    private fun moreSheet(main: FragmentActivity, item: Item): List<View> {
        val home = fragments(main).first { it is HomeFragment } as HomeFragment
        idleUntil(what = "previous sheet gone") { fragments(main).none { it is ActionsBottomDialogFragment } }
        home.onItemClicked(item, ItemActionType.MORE, null)
        val rows = { fragments(main).firstOrNull { it is ActionsBottomDialogFragment }?.view?.findViewById<RecyclerView>(R.id.rcvActions) }
        idleUntil(what = "more sheet") { (rows()?.childCount ?: 0) > 0 }
        return rows()!!.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
    }

    private fun title(row: View) = row.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString()

    @Test
    fun moreSheetOfAWatchingItemOpensInfoSharesCopiesAndDeletes() {
        signIn("alice-id-token")
        // Episode 2 watched, posted as the time-watched job posts it (under the episode's id).
        runBlocking {
            val ep2 = OnAppData.reelService.getEpisodes("reel-1", 2, 2).first().apply { timeWatched = 60_000 }
            OnAppData.factService.postFact(ep2.id, FactType.WATCHING, FactModelType.VOD, ep2)
        }
        val main = AppStart.toMain(backend).get() as FragmentActivity
        val adapter = main.findViewById<RecyclerView>(R.id.rcvHomepage).adapter as HomePageAdapter
        val watchingRow = { adapter.currentList.firstOrNull { (it as? HomeItem.LayoutItem)?.layout?.id == "lay-watching" } as HomeItem.LayoutItem? }
        idleUntil(what = "watching row") { watchingRow() != null }
        val item = watchingRow()!!.layout.items.data.first()
        val s = { id: Int -> main.getString(id) }

        // Interaction enabled (the seed's config): info, delete, share and copy link.
        var rows = moreSheet(main, item)
        assertEquals(listOf(s(R.string.see_more_info), s(R.string.delete_followed_content), s(R.string.share), s(R.string.copy_link)), rows.map(::title))
        // Copy link: the clipboard holds the episode's share link; the sheet stays open for share.
        while (AppStart.nextStarted() != null) Unit
        rows[3].performClick()
        val link = "${backend.baseUrl}/share?contentId=reel-1&formatContent=${item.formatContent.name}&episodeNumber=2"
        assertEquals(link, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        rows[2].performClick()
        val share = AppStart.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(link, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Info opens the episode's series detail.
        moreSheet(main, item)[0].performClick()
        val detail = AppStart.nextStarted()!!
        assertEquals(ReelSeriesDetailActivity::class.java.name, detail.component!!.className)
        assertTrue(Regex("\"reelSeriesId\":\\s*\"reel-1\"").containsMatchIn(detail.getStringExtra("EXTRA_ACTIVITY_DATA")!!))

        // Delete from watching: the WATCHING fact is gone on the server and the row leaves home.
        moreSheet(main, item)[1].performClick()
        idleUntil(what = "fact deleted") { user("alice-id-token").facts.none { it["factType"]?.jsonPrimitive?.content == "WATCHING" } }
        idleUntil(what = "watching row gone") { watchingRow() == null }
    }

    @Test
    fun spotlightHandsTheTrailerToItsPlayerAndMiniAppsOpenTheirTargets() {
        // Two series with trailers in the SHORT layout (the app shows it as the tall spotlight); the
        // trailer plays with the token the spotlight fetched for it.
        val b = AppStart.backend { seed ->
            for (id in listOf("reel-1", "reel-2")) seed.edit("items", id) { JsonObject(it + trailer(id)) }
            seed.edit("layouts", "lay-shorts") { JsonObject(it + ("_itemIds" to JsonArray(listOf(JsonPrimitive("reel-1"), JsonPrimitive("reel-2"))))) }
        }
        try {
            val main = AppStart.toMain(b).get() as FragmentActivity
            val rcv = main.findViewById<RecyclerView>(R.id.rcvHomepage)
            val spot = homeRow(rcv, "lay-shorts")
            val lm = spot.layoutManager as LinearLayoutManager
            // The list loops: it starts on the middle copy, whose first item (reel-1) is focused.
            idleUntil(what = "spotlight focused") { lm.findFirstCompletelyVisibleItemPosition() > 0 }
            val focused = spot.findViewHolderForAdapterPosition(lm.findFirstCompletelyVisibleItemPosition())!!.itemView
            idleUntil(what = "trailer handed to the player") { playedUrl(focused) != null }
            val url = playedUrl(focused)!!
            assertTrue(url, url.startsWith(b.baseUrl) && url.contains("/media/tr-reel-1/index.m3u8?token="))
            while (AppStart.nextStarted() != null) Unit
            focused.findViewById<View>(R.id.clickArea).performClick()
            val detail = AppStart.nextStarted()!!
            assertEquals(ReelSeriesDetailActivity::class.java.name, detail.component!!.className)
            assertTrue(Regex("\"reelSeriesId\":\\s*\"reel-1\"").containsMatchIn(detail.getStringExtra("EXTRA_ACTIVITY_DATA")!!))

            // Mini apps: app-1 (inside link) is not available, app-2 opens the studio's profile,
            // app-3 (outside link) asks first, then hands its URL to the browser.
            val apps = homeRow(rcv, "lay-apps")
            val app = { i: Int ->
                apps.scrollToPosition(i)
                idleUntil(what = "app $i") { apps.findViewHolderForAdapterPosition(i) != null }
                apps.findViewHolderForAdapterPosition(i)!!.itemView
            }
            app(0).performClick()
            idleUntil(what = "not-available note") { AppStart.visibleTexts(main.window.decorView).contains(main.getString(R.string.feature_not_available)) }
            assertTrue(AppStart.nextStarted() == null)
            app(1).performClick()
            val profile = AppStart.nextStarted()!!
            assertEquals(ProfileOrHashTagContentActivity::class.java.name, profile.component!!.className)
            assertTrue(profile.getStringExtra("EXTRA_ACTIVITY_DATA")!!.contains("\"studio-a\""))
            app(2).performClick()
            idleUntil(what = "browser confirm") { fragments(main).any { it is ConfirmBottomDialogFragment && it.view != null } }
            val confirm = fragments(main).first { it is ConfirmBottomDialogFragment }.requireView()
            assertTrue(AppStart.visibleTexts(confirm).contains(main.getString(R.string.navigate_to_browser)))
            assertTrue(AppStart.nextStarted() == null)
            confirm.findViewById<View>(R.id.btnPositive).performClick()
            val browser = AppStart.nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals("${b.baseUrl}/share/apps/quiz", browser.dataString)
        } finally {
            b.stop()
        }
    }

    @Test
    fun newsfeedLoadsItsNextPageAtTheEndOfTheList() {
        // Twelve series in the newsfeed (the app asks 10 a page); interaction switched off in the config.
        val extra = (1..10).map { "reel-n$it" }
        val b = AppStart.backend { seed ->
            val reel1 = seed["items"]!!.jsonArray.first { it.jsonObject["id"]?.jsonPrimitive?.content == "reel-1" }.jsonObject
            seed["items"] = JsonArray(seed["items"]!!.jsonArray + extra.map { JsonObject(reel1 - "_episodes" + ("id" to JsonPrimitive(it)) + ("title" to JsonPrimitive("Series $it"))) })
            seed.edit("layouts", "lay-newsfeed") { JsonObject(it + ("_itemIds" to JsonArray(it["_itemIds"]!!.jsonArray + extra.map(::JsonPrimitive)))) }
            seed["remoteConfigData"] = JsonObject(seed["remoteConfigData"]!!.jsonObject + ("isEnabledInteraction" to JsonPrimitive(false)))
        }
        try {
            val main = AppStart.toMain(b).get() as FragmentActivity
            val rcv = main.findViewById<RecyclerView>(R.id.rcvHomepage)
            val adapter = rcv.adapter as HomePageAdapter
            val rows = { adapter.currentList.filterIsInstance<HomeItem.ReelNewsFeed>() }
            val ids = { rows().flatMap { listOfNotNull(it.firstItem.id, it.secondItem?.id) } }
            idleUntil(what = "first page") { ids().size >= 10 }
            assertEquals(listOf("reel-2", "reel-1") + extra.take(8), ids().take(10))
            // Short of the end (the rows run past the screen), no second page is asked for.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertEquals(10, ids().size)
            // Scrolled to the end, the list asks for the next page: the last two series in a sixth row.
            idleUntil(what = "second page") { rcv.scrollToPosition(adapter.itemCount - 1); ids().size == 12 }
            assertEquals(listOf("reel-2", "reel-1") + extra, ids())
            assertEquals(listOf(true, false, false, false, false, false), rows().map { it.isFirstItem })
            assertTrue(adapter.currentList.none { it is HomeItem.Loading })

            // With interaction off, the more sheet offers only info and delete.
            val s = { id: Int -> main.getString(id) }
            assertEquals(listOf(s(R.string.see_more_info), s(R.string.delete_followed_content)), moreSheet(main, rows()[0].firstItem).map(::title))
        } finally {
            b.stop()
        }
    }
}
