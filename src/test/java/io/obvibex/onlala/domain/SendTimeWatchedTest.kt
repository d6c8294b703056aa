/*
 * Checks that SendTimeWatchedUseCase, reading the position of a MediaPlayerView's player, records
 * a WATCHING fact for the item only once 30 s of main-looper time have passed, writes that
 * position onto the item, and removes the fact once the position passes 98 % of the duration.
 * idleFor advances the main looper's clock to run the use case's timed work. waitUntil then spends
 * real time until the backend reflects the send.
 */
package io.obvibex.onlala.domain

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.constant.FactType
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.domain.usecases.SendTimeWatchedUseCase
import io.obvibex.player.MediaPlayerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SendTimeWatchedTest : AppLayerTest() {

    @Test
    fun sentEveryThirtySecondsAndDeletedAtNinetyEightPercent() = runBlocking {
        signIn(ALICE)
        // The item is taken from the home service's spotlight layout, so its duration is the one
        // the backend serves.
        val item = OnAppData.homeService.getItemsOfLayout(id = "lay-spotlight", excludeItems = emptyList(),
            pageSize = 10, pageContext = null, menuId = null).data.first { it.id == "vod-1" } // 5400 s
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = MediaPlayerView(activity)
        // The position the use case reads: the view's player, seeked (the media never loads).
        view.prepareAndPlay("http://127.0.0.1:1/v.mp4", null, isAutoPlay = false)
        val player = view.player!!
        val useCase = SendTimeWatchedUseCase(inject<FactRepository>("factRepository"))
        useCase.registerLifeCycle(activity)
        // From here the job reads the player's position on each tick.
        useCase.registerAndStartJob(item, view)
        // Each call blocks on the fact service, so every check re-reads the backend rather than an
        // earlier result.
        val watched = { runBlocking { OnAppData.factService.getFact(listOf("vod-1"), FactType.WATCHING, null) } }
        val looper = shadowOf(Looper.getMainLooper())

        player.seekTo(60_000)
        // 29 s must not yet trigger a send, and one more second reaches the 30 s tick.
        looper.idleFor(Duration.ofSeconds(29))
        assertTrue(watched().isEmpty())
        looper.idleFor(Duration.ofSeconds(1))
        // The send completes outside the looper clock, so it is polled instead of asserted right
        // after idleFor.
        waitUntil { watched().isNotEmpty() }
        // The use case also writes the sent position back onto the item it was given.
        assertEquals(60_000L, item.timeWatched)

        // The next 30 s at 98 %: the watching fact is deleted.
        player.seekTo(item.duration * 98 / 100 + 1)
        looper.idleFor(Duration.ofSeconds(30))
        waitUntil { watched().isEmpty() }
    }

    /**
     * Polls for up to 10 s of wall-clock time, draining the main looper between tries so posted
     * callbacks run. check throws IllegalStateException with "timed out" once the deadline passes.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
