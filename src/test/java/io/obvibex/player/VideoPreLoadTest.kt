package io.obvibex.player

import android.app.Application
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.obvibex.player.internal.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPreLoadTest {

    @Test
    fun preLoadCachesTheFirstSecondsOfAnHlsStream() {
        // A multivariant playlist with one variant of six 4-second segments.
        val segments = (0 until 6).associate { "/v/low/seg$it.ts" to ByteArray(2048) { b -> (b + it).toByte() } }
        val files = mapOf(
            "/v/master.m3u8" to """
                #EXTM3U
                #EXT-X-STREAM-INF:BANDWIDTH=400000,RESOLUTION=640x360
                low/index.m3u8
            """.trimIndent().toByteArray(),
            "/v/low/index.m3u8" to (listOf(
                "#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:4", "#EXT-X-MEDIA-SEQUENCE:0",
            ) + (0 until 6).flatMap { listOf("#EXTINF:4.0,", "seg$it.ts") } + "#EXT-X-ENDLIST")
                .joinToString("\n").toByteArray(),
        ) + segments
        LocalFiles(files).use { server ->
            val context: Application = RuntimeEnvironment.getApplication()
            // The startup provider doesn't run here; WorkManager runs work at once only in what it
            // takes for the default process, and Robolectric's process name is not the package's.
            // One WorkManager per process: this test's, whichever test ran before.
            io.obvibex.onlala.start.AppStart.freshWorkManager(context)
            val url = "${server.baseUrl}/v/master.m3u8"

            VideoPreLoadManager.preLoad(context, listOf(url), preLoadDuration = 10, startDelay = false)

            val info = awaitFinished(WorkManager.getInstance(context), "VideoPreLoad -> $url")
            assertEquals(WorkInfo.State.SUCCEEDED, info.state)
            assertTrue(CacheManager.isVideoPreloaded(context, url))
            // Segments starting at 0, 4 and 8 s are within 10 s; those at 12, 16 and 20 s are not.
            (0..2).forEach { assertEquals("seg$it", 1, server.requests["/v/low/seg$it.ts"]) }
            (3..5).forEach { assertNull("seg$it", server.requests["/v/low/seg$it.ts"]) }
        }
    }

    // Worker.startWork runs on the main thread, so the main looper is idled while waiting.
    private fun awaitFinished(workManager: WorkManager, name: String): WorkInfo {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = workManager.getWorkInfosForUniqueWork(name).get().singleOrNull()
            if (info != null && info.state.isFinished) return info
            Thread.sleep(20)
        }
        error("work $name did not finish")
    }
}
