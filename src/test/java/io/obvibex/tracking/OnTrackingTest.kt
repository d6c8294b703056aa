/*
 * Robolectric tests of the tracking library against StandInBackend. setUp starts the backend,
 * issues an access token for a seeded user and builds a TrackingConfiguration from the seeded
 * tracking client. Each test first writes rows into the library's Room database, as an earlier run
 * would. It then starts tracking through OnTracking.init or Tracking.default and checks the
 * in-memory queue, the stored rows and the batches the backend received. Sending happens off the
 * test thread, so every check polls through awaitUntil, and the queue is reached through
 * reflection and internal members.
 */
package io.obvibex.tracking

import android.app.Application
import androidx.room.Room
import io.obvibex.tracking.internal.Tracking
import io.obvibex.tracking.internal.TrackingImpl
import io.obvibex.tracking.model.App
import io.obvibex.tracking.model.Device
import io.obvibex.tracking.model.EventData
import io.obvibex.tracking.model.Sdk
import io.obvibex.tracking.model.TrackingContext
import io.obvibex.tracking.model.constant.Type
import io.obvibex.tracking.persistent.OnTrackingDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend
import stubs.backend.obj
import stubs.backend.str
import stubs.backend.tracking

@RunWith(RobolectricTestRunner::class)
class OnTrackingTest {

    private val backend = StandInBackend()
    private lateinit var app: Application
    private lateinit var config: TrackingConfiguration
    private lateinit var userId: String
    private lateinit var token: String

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        backend.start()
        synchronized(backend.store) {
            val user = backend.store.userByIdToken("tracking-test-id-token")
            userId = user.id
            token = backend.store.tokens.issue(user)["access_token"] as String
        }
        // The seeded client supplies both the header names and their values.
        val client = backend.store.seed["trackingClient"].obj()!!
        config = TrackingConfiguration(
            deviceId = "device-1",
            trackingEndpoint = "${backend.baseUrl}/tracking",
            apiKey = client.str("apiKeyHeader")!!,
            apiToken = client.str("apiKey")!!,
            xClientIdKey = client.str("clientIdHeader")!!,
            xClientIdValue = client.str("clientId")!!,
            source = "onlala-tracking-test"
        )
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun trackedEventsAreStoredAndSentInBatchesOfTenAndStoredOnesAreResentAfterARestart() {
        val now = System.currentTimeMillis()
        // Left by an earlier run: one older than the two-day limit, one from an hour ago.
        storeEarlierRun(event("expired_from_last_run", now - 3L * 24 * 60 * 60 * 1000), event("kept_from_last_run", now - 60 * 60 * 1000))

        OnTracking.init(app, config, { token }, { "vid-1" })
        val tracking = OnTracking.impl()
        awaitUntil("the kept event is queued again") { tracking.queued().contains("kept_from_last_run") }
        // The expired row is already gone from the database, not only left out of the queue.
        assertEquals(listOf("kept_from_last_run"), storedNames(tracking))

        // The kept event and nine new ones make the first full batch.
        OnTracking.trackView("home_screen", mapOf("tab" to "for_you"))
        tracked(tracking, "home_screen")
        for (i in 1..8) {
            OnTracking.trackEvent("event_$i", mapOf("index" to i))
            tracked(tracking, "event_$i")
        }
        // The kept event, home_screen and event_1 to event_8 make 10, one full batch, sent without
        // forcing.
        awaitUntil("the first batch arrives") { batches().size == 1 }
        val first = batches()[0]
        assertEquals(userId, first.userId)
        assertEquals(10, first.limit)
        assertEquals(listOf("kept_from_last_run", "home_screen") + (1..8).map { "event_$it" }, first.eventNames)
        // records[0] is the kept event, so records[1] is home_screen.
        val view = first.records[1]
        assertEquals("VIEW", view.str("type"))
        assertEquals("1.0", view.str("specVersion"))
        assertEquals("onlala-tracking-test", view.str("source"))
        val data = view["data"].obj()!!
        assertEquals("vid-1", data.str("vid"))
        assertEquals("device-1", data.str("deviceId"))
        assertEquals("device-1", data["context"].obj()!!["device"].obj()!!.str("id"))
        assertEquals("for_you", data["properties"].obj()!!.str("tab"))
        // records[4] is event_3, after the kept event, home_screen, event_1 and event_2; its Int
        // index 3 arrives as the string "3".
        assertEquals("3", first.records[4]["data"].obj()!!["properties"].obj()!!.str("index"))
        assertEquals("EVENT", first.records[4].str("type"))

        // Fewer than ten wait, stored, while the sent ones leave the database.
        for (i in 1..3) {
            OnTracking.trackEvent("waiting_$i", mapOf("index" to i))
            tracked(tracking, "waiting_$i")
        }
        awaitUntil("only the waiting events are stored") { storedNames(tracking) == listOf("waiting_1", "waiting_2", "waiting_3") }
        assertEquals(1, batches().size)

        // A new process queues the stored events again; a forced event sends them with it.
        val restarted = Tracking.default(app, config, { token }, { "vid-1" }) as TrackingImpl
        awaitUntil("the stored events are queued again") { restarted.queued().size == 3 }
        // forceCleanQueue sends the queue although it holds only 4 events (3 waiting +
        // after_restart), below the batch size of 10, so the batch's limit is 4.
        restarted.trackEvent("after_restart", null, forceCleanQueue = true)
        awaitUntil("the second batch arrives") { batches().size == 2 }
        assertEquals(4, batches()[1].limit)
        assertEquals(listOf("waiting_1", "waiting_2", "waiting_3", "after_restart"), batches()[1].eventNames)
        // records[1] is waiting_2, whose index 2 arrives as "2".
        assertEquals("2", batches()[1].records[1]["data"].obj()!!["properties"].obj()!!.str("index"))
        awaitUntil("the database is empty") { storedNames(restarted).isEmpty() }
        assertFalse(batches().flatMap { it.eventNames }.contains("expired_from_last_run"))
    }

    @Test
    fun aRefusedPostKeepsItsBatchAndALongQueueDrainsByTens() {
        val now = System.currentTimeMillis()
        // %02d keeps names stored_00 to stored_24 in the same order as their timestamps, which
        // rise by 1 ms each from a minute ago.
        val stored = (0 until 25).map { "stored_%02d".format(it) }
        storeEarlierRun(*stored.mapIndexed { i, name -> event(name, now - 60_000 + i) }.toTypedArray())
        // A var captured by the token lambda, so changing it below changes the token the next post
        // sends.
        var accessToken = "not-a-token"
        val tracking = Tracking.default(app, config, { accessToken }, { "vid-2" }) as TrackingImpl
        awaitUntil("the stored events are queued") { tracking.queued().size == 25 }

        // The server refuses the token: the batch goes back to the head of the queue and stays stored.
        assertFalse(runBlocking { tracking.postEvents() })
        // The refused batch is back at the head of the queue, so the queue still matches the
        // original order of all 25.
        assertEquals(stored, tracking.queued())
        assertEquals(25, storedNames(tracking).size)
        assertTrue(batches().isEmpty())

        // With a valid token one event drains two full batches and leaves six queued.
        accessToken = token
        tracking.trackEvent("event_26", null, false)
        // 25 stored + event_26 = 26 events: two batches of 10 go out and 6 remain (stored_20 to
        // stored_24 and event_26).
        awaitUntil("two batches arrive and six stay stored") { batches().size == 2 && storedNames(tracking).size == 6 }
        assertEquals(listOf(stored.subList(0, 10), stored.subList(10, 20)), batches().map { it.eventNames })
        assertEquals(stored.subList(20, 25) + "event_26", tracking.queued())
        assertEquals(tracking.queued().toSet(), storedNames(tracking).toSet())
    }

    private fun batches() = backend.store.tracking.batches

    private fun event(name: String, time: Long) = EventData(
        deviceId = "device-1",
        vid = "vid-1",
        eventName = name,
        context = TrackingContext(App("1", "io.obvibex.onlala", "onlala", "1.4.2"), Sdk("on-tracking-android", "1.0"), Device("device-1")),
        properties = mapOf("from" to "last_run"),
        timeRecord = time,
        type = Type.EVENT
    )

    /** Writes rows into the "on-tracking" database as an earlier run of the app would have. */
    private fun storeEarlierRun(vararg events: EventData) {
        // Uses the database name and Room class the library opens, and closes this handle before
        // the library opens its own.
        val db = Room.databaseBuilder(app, OnTrackingDatabase::class.java, "on-tracking").build()
        runBlocking { events.forEach { db.eventDataDao().insert(it) } }
        db.close()
    }

    /**
     * Reads the private tracking field of the OnTracking object; this is that object, so get(this)
     * returns its TrackingImpl.
     */
    private fun OnTracking.impl(): TrackingImpl =
        OnTracking::class.java.getDeclaredField("tracking").apply { isAccessible = true }.get(this) as TrackingImpl

    /**
     * Copies the names while holding the queue's lock, so callers get a snapshot.
     */
    private fun TrackingImpl.queued(): List<String?> = synchronized(eventQueue) { eventQueue.map { it.eventName } }

    /**
     * Rows are sorted by timeRecord, so results compare as a list in tracking order.
     */
    private fun storedNames(tracking: TrackingImpl): List<String?> =
        runBlocking { tracking.eventDao.selectEvent(Long.MAX_VALUE) }.sortedBy { it.timeRecord }.map { it.eventName }

    /** Waits until a tracked event is queued or, when it completed a batch, has been sent. */
    private fun tracked(tracking: TrackingImpl, name: String) = awaitUntil("$name is queued or sent") {
        // An event that completes a batch can leave the queue before this check runs, so finding
        // it in a received batch counts too.
        tracking.queued().contains(name) || batches().any { name in it.eventNames }
    }

    /**
     * Polls every 10 ms for up to 10 s; fail throws AssertionError naming the step waited for.
     */
    private fun awaitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting until $what")
            Thread.sleep(10)
        }
    }
}
