/*
 * Exercises OnAppMessagingService, NotificationNavActivity's link routing and
 * ReminderCheckInHandler. Push tests hand the service RemoteMessages built from bundles and read
 * what it posted through the shadow NotificationManager. A tap is followed by starting the
 * notification's saved content intent with AppStart and taking the next started intent. Link tests
 * start NotificationNavActivity with a VIEW intent and check the component and EXTRA_ACTIVITY_DATA
 * of what it starts, or that it starts nothing. Reminder tests read, cancel and fire alarms
 * through the shadow AlarmManager.
 */
package io.obvibex.onlala.messaging

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.notification.NotificationNavActivity
import io.obvibex.onlala.presentation.notification.NotificationsActivity
import androidx.recyclerview.widget.RecyclerView
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.clevertap.android.sdk.inbox.CTInboxMessageContent
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.presentation.referral.ReferralActivity
import io.obvibex.onlala.presentation.rewards.ReminderCheckInHandler
import io.obvibex.onlala.presentation.splash.SplashScreenActivity
import io.obvibex.onlala.presentation.webview.WebViewActivity
import io.obvibex.onlala.utils.SharingBuilder
import io.obvibex.onlala.service.OnAppMessagingService
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Push messages, the link router and the daily check-in reminder. */
@RunWith(RobolectricTestRunner::class)
class PushAndLinksTest {
    private val backend = AppStart.backend()
    /**
     * A getter, so the shadow is looked up on every read.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    /**
     * Asserts that the intent targets ReelSeriesDetailActivity and decodes its EXTRA_ACTIVITY_DATA
     * JSON into that activity's Extra. The !! throws if the extra is missing.
     */
    private fun seriesExtra(i: Intent): ReelSeriesDetailActivity.Extra {
        assertEquals(ReelSeriesDetailActivity::class.java.name, i.component!!.className)
        return json.decodeFromString(i.getStringExtra("EXTRA_ACTIVITY_DATA")!!)
    }

    /** The Firebase stand-in hands the service a message; its tap goes NotificationNav → Splash (app not running) → the series episode. */
    @Test
    fun pushTapWithTheAppNotRunningOpensTheSeriesThroughSplash() {
        PreferencesRepository(app).acceptedTCVersion = "1.0"
        AppStart.pointAt(backend)
        val service = Robolectric.buildService(OnAppMessagingService::class.java).create().get()
        // This is checked before the real message, so the later single() sees only the
        // notification posted for that message.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.notification.title" to "x", "af-uinstall-tracking" to "1")))
        assertTrue("uninstall-tracking messages are dropped", notifications.allNotifications.isEmpty())
        service.onMessageReceived(RemoteMessage(bundleOf(
            "gcm.notification.title" to "New episode", "gcm.notification.body" to "Episode 2 is out",
            "id" to "reel-1", "formatContent" to "REEL_SERIES", "episodeNumber" to "2")))
        val n = notifications.allNotifications.single()
        assertEquals("reminder_channel", n.channelId)
        assertEquals("New episode", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // savedIntent is the intent wrapped in the notification's PendingIntent. Starting it runs
        // NotificationNavActivity, which starts Splash next.
        val nav = AppStart.start(shadowOf(n.contentIntent).savedIntent)
        val toSplash = AppStart.nextStarted()!!
        assertEquals(SplashScreenActivity::class.java.name, toSplash.component!!.className)
        val splashCtl = AppStart.start(toSplash)
        val splash = splashCtl.get()
        // The next intent is read only after Splash finishes, by which point it has started its
        // target.
        idleUntil(what = "splash done") { splash.isFinishing }
        val extra = seriesExtra(AppStart.nextStarted()!!)
        assertEquals("reel-1", extra.reelSeriesId)
        // The message's episodeNumber string "2" arrives in the Extra as the Int 2.
        assertEquals(2, extra.episodeNumber)
        // Closed, so no frame of theirs is left queued for the next test.
        for (ctl in listOf(splashCtl, nav)) ctl.pause().stop().destroy()
    }

    /** A push whose start time and duration are empty is still shown. */
    @Test
    fun pushWithAnEmptyStartTimeIsShown() {
        val service = Robolectric.buildService(OnAppMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.notification.title" to "New episode",
            "id" to "reel-1", "formatContent" to "REEL_SERIES", "startTime" to "", "duration" to "")))
        assertEquals("New episode", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    /** Two pushes for different series both stay in the shade; each tap opens its own series, not the newest one's. */
    @Test
    fun eachPushInTheShadeOpensItsOwnSeries() {
        val service = Robolectric.buildService(OnAppMessagingService::class.java).create().get()
        // Each title equals its id, so every notification can be matched to the id its intent must
        // carry.
        for (id in listOf("reel-1", "reel-2")) service.onMessageReceived(RemoteMessage(bundleOf(
            "gcm.notification.title" to id, "id" to id, "formatContent" to "REEL_SERIES")))
        for (n in notifications.allNotifications) {
            val id = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
            // The quotes match the id as a whole JSON string, not as part of a longer value.
            assertTrue(shadowOf(n.contentIntent).savedIntent.getStringExtra("EXTRA_ACTIVITY_DATA")!!.contains("\"$id\""))
        }
        // Two notifications means the second push did not replace the first.
        assertEquals(2, notifications.allNotifications.size)
    }

    /** A token Firebase renews while the app runs (the service's onNewToken) goes to the profile service as the user's device. */
    @Test
    fun renewedPushTokenIsRegisteredAsTheUsersDevice() = runBlocking {
        // Points the data layer at this backend and logs alice in, so the renewed token is
        // registered for her.
        com.obvibex.io.onappdata.setUpOnAppData(app, backend)
        com.obvibex.io.onappdata.OnAppData.aaService.login("alice-id-token", true)
        Robolectric.buildService(OnAppMessagingService::class.java).create().get().onNewToken("renewed-token")
        val alice = backend.store.users.values.first { it.idToken == "alice-id-token" }
        // Registration completes later, so alice's devices are polled for one whose token is the
        // JSON string "renewed-token".
        idleUntil(what = "device registered") {
            alice.devices.values.any { it["token"] == kotlinx.serialization.json.JsonPrimitive("renewed-token") }
        }
    }

    /** Links opened while Main runs: each form goes to its screen; links the router does not know open nothing. */
    @Test
    fun linksRouteFromTheRunningApp() {
        AppStart.toMain(backend)
        // Drains what Main started, so each open() sees only the router's result.
        while (AppStart.nextStarted() != null) Unit
        // Starts NotificationNavActivity with a VIEW intent for the link, requires it to finish at
        // once, and returns the intent it started, or null when it started none.
        fun open(link: String): Intent? {
            val nav = AppStart.start(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, NotificationNavActivity::class.java)).get()
            assertTrue(nav.isFinishing)
            return AppStart.nextStarted()
        }
        val base = "https://config.example"
        assertEquals(ReferralActivity::class.java.name, open("$base/screen/referral")!!.component!!.className)
        open("$base/screen/reward")!!.let {
            assertEquals(MainActivity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("EXTRA_ACTIVITY_DATA")!!.contains("REWARDS"))
        }
        open("$base/sharing/profile?profileId=studio-a")!!.let {
            assertEquals(ProfileOrHashTagContentActivity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("EXTRA_ACTIVITY_DATA")!!.contains("studio-a"))
        }
        // The ranking link comes from SharingBuilder, and the web view must get the same URL back,
        // titled with the ranking string.
        val ranking = SharingBuilder.votingStatistics("c1")
        open(ranking)!!.let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            val extra = json.decodeFromString<WebViewActivity.Extra>(it.getStringExtra("EXTRA_ACTIVITY_DATA")!!)
            assertEquals(ranking, extra.url)
            assertEquals(app.getString(R.string.ranking), extra.title)
        }
        // A target_url on another site is not opened in the web view.
        assertNull(open("$base/sharing/profile?target_url=https://elsewhere.example/sharing/page"))
        // A watch link routes to the series only with contentId, formatContent and episodeNumber.
        // The same link with contentId alone opens nothing, as checked below.
        seriesExtra(open("$base/watch?contentId=reel-2&formatContent=REEL_SERIES&episodeNumber=3")!!).let {
            assertEquals("reel-2", it.reelSeriesId)
            assertEquals(3, it.episodeNumber)
        }
        // An unknown screen, a profile link without profileId and a watch link without a format
        // each start nothing.
        assertNull(open("$base/screen/nowhere"))
        assertNull(open("$base/sharing/profile"))
        assertNull(open("$base/watch?contentId=reel-2"))
    }

    /** The daily reminder is set for 20:00 (tomorrow when today is skipped); the fired alarm posts the check-in notification opening the launcher. */
    @Test
    fun checkInReminderAlarmPostsTheNotification() {
        val handler = ReminderCheckInHandler(Robolectric.buildActivity(Activity::class.java).setup().get())
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Today's 20:00 is at most 20 h ahead of any moment today (exactly 20 h at midnight). So a
        // trigger more than 20 * 3_600_000 = 72_000_000 ms away can only be tomorrow's.
        handler.enableScheduleReminder(skipToday = true)
        val at = Calendar.getInstance().apply { timeInMillis = alarms.peekNextScheduledAlarm()!!.triggerAtMs }
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY))
        assertTrue("tomorrow", at.timeInMillis - System.currentTimeMillis() > 20 * 3600_000L)
        handler.disableScheduleReminder()
        // Disabling cancels the alarm, so none is left scheduled.
        assertNull(alarms.peekNextScheduledAlarm())

        handler.enableScheduleReminder(skipToday = false)
        // Firing delivers the alarm's PendingIntent, and the notification is then awaited rather
        // than expected at once.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        idleUntil(what = "reminder posted") { notifications.allNotifications.isNotEmpty() }
        val n = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.daily_checkin_notification_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // A tap on the check-in notification starts Splash.
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }

    /** A reminder turned on in one session is turned off by the handler of a later one. */
    @Test
    fun checkInReminderTurnedOffInALaterSessionStops() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        ReminderCheckInHandler(Robolectric.buildActivity(Activity::class.java).setup().get()).enableScheduleReminder(skipToday = true)
        Thread.sleep(1_100) // the later session's handler is made in another second
        // A new handler on a new activity cancels the alarm the first handler set.
        ReminderCheckInHandler(Robolectric.buildActivity(Activity::class.java).setup().get()).disableScheduleReminder()
        assertNull(alarms.peekNextScheduledAlarm())
    }

    /** NotificationsActivity (nothing in the app opens it): the CleverTap inbox lists its messages; a tap marks it read and follows its link. */
    @Test
    fun inboxListsMessagesAndOpensTheirLink() {
        AppStart.toMain(backend)
        // The message is added straight into the CleverTap instance, and its one content link is
        // the referral screen link.
        val clever = CleverTapAPI.getDefaultInstance(app)!!
        clever.addInboxMessage(CTInboxMessage("inbox-referral", "Invite friends", "Earn points", null, 1_700_000_000L, false,
            listOf(CTInboxMessageContent(null, null, null, null, "https://config.example/screen/referral"))))
        while (AppStart.nextStarted() != null) Unit
        val list = AppStart.start(Intent(app, NotificationsActivity::class.java)).get().findViewById<RecyclerView>(R.id.rcvNotifications)
        idleUntil(what = "inbox listed") { list.isShown && list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Invite friends" in AppStart.visibleTexts(it) }.performClick()
        assertEquals(ReferralActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        assertTrue(clever.allInboxMessages.single { it.messageId == "inbox-referral" }.isRead)
    }
}
