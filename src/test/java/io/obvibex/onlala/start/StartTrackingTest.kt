package io.obvibex.onlala.start

import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.tracking

/**
 * The app's own tracking (SplashScreenActivity's OnTracking set-up) reaching the tracking service.
 * OnTracking keeps its first set-up per process, so this class (its own JVM) holds the one test
 * whose Splash makes it.
 */
@RunWith(RobolectricTestRunner::class)
class StartTrackingTest {
    private val backend = AppStart.backend()

    @After
    fun stop() = backend.stop()

    @Test
    fun signedInStartEventsReachTheTrackingServiceInTheFirstBatch() = runBlocking {
        setUpOnAppData(app, backend)
        OnAppData.aaService.login("alice-id-token", true)
        val main = AppStart.toMain(backend).get()
        // The library sends a batch once ten events are queued (else every 5 min in the foreground):
        // the start's three and the user's walk through the tabs and back to For You make them.
        val batches = backend.store.tracking.batches
        val nav = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(io.obvibex.onlala.R.id.bottomNavMain)
        for (index in listOf(1, 2, 3, 4, 0, 1)) {
            main.findViewById<android.view.View>(index).performClick()
            // a user's moment on each tab (the app tracks a view of a second or more as watched)
            val until = System.currentTimeMillis() + 1_100
            idleUntil(what = "a moment on tab $index") { nav.selectedItemId == index && System.currentTimeMillis() > until }
        }
        idleUntil(what = "a tracking batch") { batches.isNotEmpty() }
        assertEquals("user-alice", batches[0].userId)
        assertEquals(10, batches[0].limit)
        assertTrue(batches[0].eventNames.toString(), batches[0].eventNames.containsAll(listOf("onboarding_splash", "open_app_first_time", "open_app")))
    }
}
