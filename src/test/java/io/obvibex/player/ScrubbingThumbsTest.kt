/*
 * Tests ScrubbingUseCase against a LocalFiles server that holds a WebVTT thumbnail list and a PNG
 * sprite. loadListThumbInfo parses the cue times. getThumbAt(ms) returns the xywh tile of the cue
 * covering that time, cut from the sprite named in the cue and fetched under thumbDomain.
 */
package io.obvibex.player

import android.graphics.Color
import io.obvibex.player.internal.scrubbing.ScrubbingUseCase
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Bitmap decoding and getPixel work on real pixels, which the colour
 * checks need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScrubbingThumbsTest {

    @Test
    fun vttSpriteListGivesTheThumbnailOfEachPosition() = runBlocking {
        // A 320x90 sprite: the left tile red, the right tile blue.
        val sprite = BufferedImage(320, 90, BufferedImage.TYPE_INT_RGB).apply {
            for (x in 0 until 320) for (y in 0 until 90) setRGB(x, y, if (x < 160) 0xFF0000 else 0x0000FF)
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(sprite, "png", it) }.toByteArray()
        // The second cue's xywh=160,0,160,90 is the right half of the 320x90 sprite.
        val vtt = """
            WEBVTT

            00:00:00.000 --> 00:00:05.000
            sprite.png#xywh=0,0,160,90

            00:00:05.000 --> 00:00:10.000
            sprite.png#xywh=160,0,160,90
        """.trimIndent()
        // The cues name only sprite.png, while the server holds it at /img/sprite.png, so the
        // fetch must resolve the name under thumbDomain.
        LocalFiles(mapOf("/thumbs.vtt" to vtt.toByteArray(), "/img/sprite.png" to png)).use { server ->
            val useCase = ScrubbingUseCase(
                vttUrl = "${server.baseUrl}/thumbs.vtt",
                thumbDomain = "${server.baseUrl}/img",
                fileDir = Files.createTempDirectory("scrubbing").toFile(),
            )

            val thumbs = useCase.loadListThumbInfo()
            assertEquals(listOf(0L to 5000L, 5000L to 10000L), thumbs.map { it.startTime to it.endTime })

            // 1 000 ms falls in the first cue [0, 5 000) and 6 000 ms in the second, so the centre
            // pixel (80, 45) of each tile should be red and blue respectively.
            val first = useCase.getThumbAt(1_000)
            val second = useCase.getThumbAt(6_000)
            assertNotNull(first); assertNotNull(second)
            assertEquals(160 to 90, first!!.width to first.height)
            assertTrue(Color.red(first.getPixel(80, 45)) > 200 && Color.blue(first.getPixel(80, 45)) < 50)
            assertTrue(Color.blue(second!!.getPixel(80, 45)) > 200 && Color.red(second.getPixel(80, 45)) < 50)
            // The sprite is fetched once and read from the cache afterwards; past the list, nothing.
            assertEquals(1, server.requests["/img/sprite.png"])
            // 10 000 ms is exactly the second cue's end time, and it gives null.
            assertNull(useCase.getThumbAt(10_000))
        }
    }

    @Test
    fun spriteMissingOnTheFirstLookupIsFetchedOnTheNext() = runBlocking {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val vtt = "WEBVTT\n\n00:00:00.000 --> 00:00:05.000\nsprite.png#xywh=0,0,160,90"
        // A ConcurrentHashMap, because the server thread reads it while the test adds the sprite
        // partway through.
        val files = ConcurrentHashMap(mapOf("/thumbs.vtt" to vtt.toByteArray()))
        LocalFiles(files).use { server ->
            val useCase = ScrubbingUseCase(
                vttUrl = "${server.baseUrl}/thumbs.vtt",
                thumbDomain = "${server.baseUrl}/img",
                fileDir = Files.createTempDirectory("scrubbing").toFile(),
            )
            useCase.loadListThumbInfo()

            // The sprite is not served yet: no thumbnail, and nothing is kept for it.
            assertNull(useCase.getThumbAt(1_000))
            // Once it is served, the next lookup fetches it.
            files["/img/sprite.png"] = png
            assertEquals(160 to 90, useCase.getThumbAt(1_000)!!.let { it.width to it.height })
            // Two requests, the failed one and this one, show that the failure was not cached.
            assertEquals(2, server.requests["/img/sprite.png"])
        }
    }
}
