/*
 * Exercises the Rewards tab under Robolectric: daily check-in, mission claims, the coin-pack
 * block, the rewarded-ad mission, the reminder switch and the exploration games. When the backend
 * is built, its seed gets an extra watch-ads mission and a remote-config entry that lists the quiz
 * URL as an in-app web view. openRewards signs in as the seed user, opens the tab and stores Main,
 * which claimDialogTexts then reads, so that helper only works after openRewards. Results are
 * checked on the backend's user record (points, streak, mission state and progress, notification
 * flag) as well as on screen.
 */
package io.obvibex.onlala.profile

import android.view.View
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Rewards tab, reached from Main's bottom navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class RewardsTabTest {
    /**
     * A WATCH_ADS mission with pointAmount 0, pointPerProgress 2 and target 5, so a claim dialog
     * showing 2 proves the per-progress value is used.
     */
    private val watchAds = Json.parseToJsonElement(
        """{"id": "m-ads", "name": "Watch an ad", "category": "DAILY", "type": "WATCH_ADS", "pointAmount": 0,
            "orderPosition": 7, "target": 5, "pointPerProgress": 2}""")
    /**
     * The entry under inappWebView that the exploration test relies on to see the quiz open in
     * WebViewActivity instead of the browser.
     */
    private val quizInApp = Json.parseToJsonElement("""[{"webViewUrl": "{base}/share/apps/quiz"}]""")
    /**
     * The lambda edits the seed before the backend serves it: it appends the ad mission to the
     * missions array and adds inappWebView to remoteConfigData, keeping the other entries.
     */
    private val backend = AppStart.backend {
        it["missions"] = JsonArray((it["missions"] as JsonArray) + watchAds)
        it["remoteConfigData"] = JsonObject((it["remoteConfigData"] as JsonObject) + ("inappWebView" to quizInApp))
    }
    /**
     * A getter, so each use searches the store's current users again.
     */
    private val alice get() = backend.store.users.values.first { it.idToken == "alice-id-token" }

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    /**
     * Set by openRewards; claimDialogTexts reads it, so calling that helper first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: androidx.fragment.app.FragmentActivity

    private fun openRewards(): View {
        ProfileScreens.signInAs(backend, "alice-id-token")
        main = ProfileScreens.openTab(backend, "Rewards") as androidx.fragment.app.FragmentActivity
        return main.window.decorView
    }

    @Test
    fun checkInOnceADayAndClaimADoneMission() {
        // Marked DONE before sign-in, so the notifications mission can be claimed on the first
        // load.
        alice.missionState["m-notify"] = "DONE"
        val root = openRewards()
        ProfileScreens.shows(root, "40") // wallet points
        idleUntil(what = "check-in button") { root.findViewById<View>(R.id.btnGetPoints)?.isEnabled == true }
        Thread.sleep(310); root.findViewById<View>(R.id.btnGetPoints).performClick()
        // Check-in adds 5 to the seed's 40 points, giving 45.
        idleUntil(what = "check-in credited") { alice.points == 45L }
        idleUntil(what = "button disabled until tomorrow") { !root.findViewById<View>(R.id.btnGetPoints).isEnabled }

        // A second claim the same day (the disabled button's listener called anyway) is refused.
        Thread.sleep(310); root.findViewById<View>(R.id.btnGetPoints).performClick()
        // Sleeps, then idles once with an always-true condition, so the refused request can finish
        // before the points (still 45) and the streak of 1 are read.
        Thread.sleep(500); idleUntil { true }
        assertEquals(45L, alice.points)
        assertEquals(1L, alice.streak)

        ProfileScreens.clickInRow(root, "Turn on notifications", R.id.btnAction)
        idleUntil(what = "mission claimed") { alice.missionState["m-notify"] == "CLAIMED" }
        // Claiming the notifications mission adds 10: 45 becomes 55.
        assertEquals(55L, alice.points)
    }

    @Test
    fun everyMissionClaimedGivesWayToThePromoteCoinBlock() {
        // Every mission id in the store's list (the JSON string with its quotes trimmed) is set to
        // CLAIMED, and with no mission left the tab shows the promote-coin block.
        backend.store.missions.forEach { alice.missionState[it["id"].toString().trim('"')] = "CLAIMED" }
        val root = openRewards()
        // The store's packs in the block, no mission rows; its "more packages" opens the coin-pack list.
        ProfileScreens.shows(root, "10 coins")
        assertFalse(AppStart.shows(root, "Turn on notifications"))
        // clickInRow finds the nearest ancestor of the pack text that holds tvMorePackage and
        // clicks that view.
        ProfileScreens.clickInRow(root, "10 coins", R.id.tvMorePackage)
        assertEquals("io.obvibex.onlala.presentation.iap.IapProductListActivity", ProfileScreens.nextStartedName())
    }

    @Test
    fun watchAdsMissionShowsTheRewardedAdReportsProgressAndShowsItsPointsPerAd() {
        val root = openRewards()
        ProfileScreens.clickInRow(root, "Watch an ad", R.id.btnAction)
        // One watched ad records progress 1 of the target 5, so the mission must not turn DONE.
        idleUntil(what = "ad progress sent") { alice.missionProgress["m-ads"] == 1L }
        assertFalse(alice.missionState["m-ads"] == "DONE")
        // The claim dialog shows the mission's pointPerProgress (2), not its pointAmount (0).
        idleUntil(what = "claim dialog") { claimDialogTexts() != null }
        assertTrue(claimDialogTexts().toString(), "Amount point earn: 2" in claimDialogTexts()!!)
    }

    /** A server that lists no missions: the tab still loads, with the wallet and the coin-pack block. */
    @Test
    fun noMissionsStillShowsTheWalletAndTheCoinPacks() {
        // A second backend with an empty missions list; it is stopped in finally because the After
        // method stops only the field's backend.
        val none = AppStart.backend { it["missions"] = JsonArray(emptyList()) }
        try {
            ProfileScreens.signInAs(none, "alice-id-token")
            val root = ProfileScreens.openTab(none, "Rewards").window.decorView
            ProfileScreens.shows(root, "40") // wallet points
            ProfileScreens.shows(root, "10 coins")
        } finally {
            none.stop()
        }
    }

    /**
     * The visible texts of the claim dialog, or null while the dialog has no view; polls use null
     * to mean not shown yet.
     */
    private fun claimDialogTexts() =
        main.supportFragmentManager.findFragmentByTag("ClaimPointDialogFragment")?.view?.let { AppStart.visibleTexts(it) }

    /** First-login and profile missions: one done (the login did it) is claimed; one still to do sends the user to do it. */
    @Test
    fun firstLoginMissionDoneIsClaimedProfileMissionToDoOpensTheProfile() {
        val root = openRewards()
        // Signing in alone marks the first-login mission DONE on the server.
        assertEquals("the server counts the sign-in", "DONE", alice.missionState["m-first-login"])
        ProfileScreens.clickInRow(root, "First login", R.id.btnAction)
        idleUntil(what = "first login claimed") { alice.missionState["m-first-login"] == "CLAIMED" }
        // The claim adds 20 to the seed's 40, giving 60, the same amount the dialog shows.
        assertEquals(60L, alice.points)
        idleUntil(what = "claim dialog") { claimDialogTexts() != null }
        assertTrue(claimDialogTexts().toString(), "Amount point earn: 20" in claimDialogTexts()!!)

        // Drains the intents recorded so far, so nextStartedName reads the one started by the
        // profile mission's button.
        while (AppStart.nextStarted() != null) Unit
        ProfileScreens.clickInRow(root, "Complete your profile", R.id.btnAction)
        assertEquals(ProfileDetailActivity::class.java.name, ProfileScreens.nextStartedName())
    }

    @Test
    fun notificationSwitchTurnsTheServerFlagAndTheDailyReminderAlarmOnAndOff() {
        val root = openRewards()
        val alarms = org.robolectric.Shadows.shadowOf(
            AppStart.app.getSystemService(android.app.AlarmManager::class.java))
        // The click goes to viewClickable, while the checked state is read from msSwitch.
        idleUntil(what = "switch") { root.findViewById<View>(R.id.viewClickable)?.isShown == true }
        Thread.sleep(310); root.findViewById<View>(R.id.viewClickable).performClick()
        // Switching on sets the user's flag on the server and schedules at least one alarm;
        // switching off must clear both.
        idleUntil(what = "switched on") { alice.enableNotification && alarms.scheduledAlarms.isNotEmpty() }
        idleUntil(what = "switch shown on") { root.findViewById<android.widget.CompoundButton>(R.id.msSwitch).isChecked }
        Thread.sleep(310); root.findViewById<View>(R.id.viewClickable).performClick()
        idleUntil(what = "switched off") { !alice.enableNotification && alarms.scheduledAlarms.isEmpty() }
    }

    @Test
    fun explorationGameOpensTheBrowserAfterAskingAndTheTutorialShows() {
        ProfileScreens.signInAs(backend, "alice-id-token")
        val main = ProfileScreens.openTab(backend, "Rewards") as androidx.fragment.app.FragmentActivity
        val root = main.window.decorView
        AppStart.tap({ root }, "Lucky Wheel")
        // Tapping a game first opens the information dialog, found by its fragment tag; its yes
        // button starts the game.
        idleUntil(what = "ask dialog") { main.supportFragmentManager.findFragmentByTag("information_bottom_dialog")?.view != null }
        AppStart.tap({ main.supportFragmentManager.findFragmentByTag("information_bottom_dialog")!!.requireView() }, "Btn yes")
        val browser = AppStart.nextStarted()!!
        assertEquals(android.content.Intent.ACTION_VIEW, browser.action)
        // With no inappWebView entry for it, the game opens as ACTION_VIEW on its URL under the
        // backend's base URL.
        assertEquals("${backend.baseUrl}/share/apps/lucky-wheel", browser.dataString)

        // A game whose URL the config lists as an in-app web view opens in WebViewActivity.
        idleUntil(what = "ask dialog closed") { main.supportFragmentManager.findFragmentByTag("information_bottom_dialog") == null }
        var games: View = AppStart.textView(root, "Lucky Wheel")!!
        // Climbs from the game title to the games RecyclerView and scrolls it so the quiz tile is
        // laid out before it is tapped.
        while (games !is androidx.recyclerview.widget.RecyclerView) games = games.parent as View
        games.scrollToPosition(1)
        AppStart.tap({ root }, "Quiz")
        idleUntil(what = "ask dialog") { main.supportFragmentManager.findFragmentByTag("information_bottom_dialog")?.view != null }
        AppStart.tap({ main.supportFragmentManager.findFragmentByTag("information_bottom_dialog")!!.requireView() }, "Btn yes")
        assertEquals(io.obvibex.onlala.presentation.webview.WebViewActivity::class.java.name,
            AppStart.nextStarted()!!.component!!.className)

        // The tutorial counts as shown once its dialog fragment is added under its tag.
        Thread.sleep(310); root.findViewById<View>(R.id.layoutTutorial).performClick()
        idleUntil(what = "tutorial") { main.supportFragmentManager.findFragmentByTag("TutorialDailyMissionDialogFragment") != null }
    }
}
