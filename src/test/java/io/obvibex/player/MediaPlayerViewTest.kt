/*
 * Robolectric tests of MediaPlayerView that serve HLS playlists, SubRip subtitles and MPEG-TS
 * segments from LocalFiles and check what reaches the player behind the view. The first test takes
 * one view through several steps in order. It calls prepareAndPlay with two backups, feeds three
 * errors to the private player listener and calls prepareAndPlay again so the playlists load. It
 * then makes choices in the settings view and goes through the full-screen round trip, which moves
 * the player to another activity and back. The second test hands a player to a view that was
 * detached and reattached.
 */
package io.obvibex.player

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.util.MimeTypes
import io.obvibex.player.extension.videoTracks
import io.obvibex.player.internal.view.VideoSettingsView
import io.obvibex.player.model.ErrorCode
import io.obvibex.player.model.PlayerState
import io.obvibex.player.model.PlayingParams
import io.obvibex.player.model.SettingType
import io.obvibex.player.model.SubtitleParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import io.obvibex.player.core.MediaPlayerView as CoreMediaPlayerView

@RunWith(RobolectricTestRunner::class)
class MediaPlayerViewTest {

    @Test
    fun playsHlsWithSubtitlesBackupsSettingsAndFullScreen() {
        // The device's H.264 decoder, as ExoPlayer asks MediaCodecList for it (decoding is not run).
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, MimeTypes.VIDEO_H264) })
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
                .setProfileLevels(arrayOf(CodecProfileLevel().apply {
                    // Main profile at level 5.1 is at or above what both variant CODECS strings
                    // below ask for (Main profile at levels 3.0 and 3.1), so this one decoder
                    // covers both the 360p and the 720p variant.
                    profile = CodecProfileLevel.AVCProfileMain; level = CodecProfileLevel.AVCLevel51
                })).build()).build())
        // Two variants with codecs, so ExoPlayer knows the tracks from the playlist alone.
        val playlist = listOf("#EXTM3U", "#EXT-X-TARGETDURATION:4", "#EXT-X-MEDIA-SEQUENCE:0") +
            (0 until 3).flatMap { listOf("#EXTINF:4.0,", "seg$it.ts") } + "#EXT-X-ENDLIST"
        // Directories a, b and c hold identical copies of the playlists, so the main URL and both
        // backups play the same content. Each media playlist lists three 4-second segments, 12 s
        // in all, which leaves room for the 8 s seeks below.
        val files = listOf("a", "b", "c").flatMap { dir ->
            listOf("/$dir/master.m3u8" to """
                #EXTM3U
                #EXT-X-STREAM-INF:BANDWIDTH=600000,RESOLUTION=640x360,CODECS="avc1.4d401e"
                low.m3u8
                #EXT-X-STREAM-INF:BANDWIDTH=2400000,RESOLUTION=1280x720,CODECS="avc1.4d401f"
                high.m3u8
            """.trimIndent(), "/$dir/low.m3u8" to playlist.joinToString("\n"), "/$dir/high.m3u8" to playlist.joinToString("\n"))
        }.toMap().mapValues { it.value.toByteArray() } +
            listOf("en", "vi").associate { "/$it.srt" to "1\n00:00:00,000 --> 00:00:02,000\n$it\n".toByteArray() } +
            // Segments of MPEG-TS null packets: loadable, with nothing to decode.
            listOf("a", "b", "c").flatMap { dir -> (0 until 3).map { "/$dir/seg$it.ts" } }.associateWith {
                // Each segment is four 188-byte packets; i % 188 restarts the header at each
                // packet boundary, so every packet gets the same four header bytes followed by
                // 0xFF filler.
                ByteArray(188 * 4) { i -> when (i % 188) { 0 -> 0x47; 1 -> 0x1F; 2 -> 0xFF; 3 -> 0x10; else -> 0xFF }.toByte() }
            }
        LocalFiles(files).use { server ->
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            // The theme is set on the activity before setup(), so the activity is created with it,
            // and the view built below from this activity resolves its attributes against it.
            val activity = controller.get().apply { setTheme(resources.getIdentifier("Theme.ONLALAAndroid", "style", packageName)) }
            controller.setup()
            val view = MediaPlayerView(activity)
            activity.setContentView(view, ViewGroup.LayoutParams(-1, -1))
            val (main, backup1, backup2) = listOf("a", "b", "c").map { "${server.baseUrl}/$it/master.m3u8" }

            view.prepareAndPlay(main, listOf(backup1, backup2), isAutoPlay = true, params = PlayingParams(
                subTitles = setOf(SubtitleParams("en", "${server.baseUrl}/en.srt"), SubtitleParams("vi", "${server.baseUrl}/vi.srt")),
                userLanguage = "vi"))

            // What ExoPlayer is given: the URL, SubRip subtitles with the user's language as default.
            val player = view.player!!
            val item = player.currentMediaItem!!.localConfiguration!!
            assertEquals(main, item.uri.toString())
            // Only the subtitle whose language equals userLanguage carries SELECTION_FLAG_DEFAULT.
            // The expected order is the order of the setOf call, which keeps insertion order.
            assertEquals(listOf("en" to 0, "vi" to C.SELECTION_FLAG_DEFAULT),
                item.subtitleConfigurations.map { it.language to it.selectionFlags })
            assertTrue(item.subtitleConfigurations.all { it.mimeType == MimeTypes.APPLICATION_SUBRIP })
            assertTrue(player.playWhenReady)

            // A playback error moves to the next backup URL at the same position, then to the last
            // one; with no backups left (and no retries configured) the error is shown.
            val listener = CoreMediaPlayerView::class.java.getDeclaredField("playerListener")
                .apply { isAccessible = true }.get(view) as Player.Listener
            // A bad HTTP status is an IO failure, which is checked as ErrorCode.IO once no backup
            // is left.
            val error = PlaybackException("gone", null, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)
            for (next in listOf(backup1, backup2)) {
                // Seeking to 8 000 ms, inside the last segment of the 12 s playlist, shows that
                // each switch keeps the position instead of restarting at 0.
                player.seekTo(8_000)
                listener.onPlayerError(error)
                assertEquals(next, player.currentMediaItem!!.localConfiguration!!.uri.toString())
                assertEquals(8_000, player.currentPosition)
                assertTrue(player.playWhenReady)
            }
            listener.onPlayerError(error)
            assertEquals(PlayerState.ERROR, view.playerState)
            assertEquals(ErrorCode.IO, view.getPlaybackError()!!.code)

            // Played again, the URL's type picks the HLS source: its playlists load and give two
            // video tracks.
            view.prepareAndPlay(main, listOf(backup1), isAutoPlay = true)
            // Playlists load off the main thread, so this polls while advancing the main looper.
            // The condition needs the parsed HLS manifest and one video track per variant, 2 in
            // all.
            idleUntil { player.currentManifest is HlsManifest && player.currentTracks.videoTracks().size == 2 }

            // Speed and quality chosen in the settings view reach the player.
            view.showVideoSettingView(listOf(SettingType.SPEED, SettingType.VIDEO))
            view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1280, 720)
            // single() fails the test if no VideoSettingsView, or more than one, is among the
            // direct children.
            val settings = (0 until view.childCount).map(view::getChildAt).filterIsInstance<VideoSettingsView>().single()
            settings.items().single { it.text == "1,5x" }.performClick()
            assertEquals(1.5f, player.playbackParameters.speed)
            // The row is matched by prefix; the single override it creates must select the track
            // of height 360, the 640x360 variant.
            settings.items().single { it.text.startsWith("360P") }.performClick()
            val override = player.trackSelectionParameters.overrides.values.single()
            assertEquals(360, override.mediaTrackGroup.getFormat(override.trackIndices.single()).height)

            // Full screen: the bottom controller's button starts FullScreenVideoPlayerActivity, which
            // takes over the same player and hands it back when it closes.
            settings.visibility = View.GONE
            view.findViewById<View>(R.id.ibFullScreen).performClick()
            // Robolectric records started activities instead of launching them;
            // nextStartedActivity returns the intent the full-screen button sent.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(FullScreenVideoPlayerActivity::class.java.name, intent.component!!.className)
            assertNull(view.player)
            // The activity is built from the recorded intent, so whatever the view put into it
            // reaches FullScreenVideoPlayerActivity.
            val fullScreen = Robolectric.buildActivity(FullScreenVideoPlayerActivity::class.java, intent).setup()
            val fullScreenView = fullScreen.get().findViewById<MediaPlayerView>(R.id.playerView)
            assertSame(player, fullScreenView.player)
            assertTrue(fullScreenView.isFullScreen)
            // Ending the full-screen activity's lifecycle is what hands the same player instance
            // back to the embedded view.
            fullScreen.pause().stop().destroy()
            assertSame(player, view.player)
        }
    }

    @Test
    fun reattachedViewShowsAPlayerHandedBackToIt() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get().apply { setTheme(resources.getIdentifier("Theme.ONLALAAndroid", "style", packageName)) }
        controller.setup()
        val view = MediaPlayerView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(-1, -1))
        // Taken out and put back, as a list does when it scrolls the view away and back.
        val parent = view.parent as ViewGroup
        // Removing and re-adding runs the view's detach and attach callbacks before any player is
        // handed to it.
        parent.removeView(view)
        parent.addView(view)

        // A player handed back to it, as the full-screen player does when it closes, is shown.
        val player = ExoPlayer.Builder(activity).build()
        view.resumePlayer(player)
        assertSame(player, view.player)
        view.release()
    }

    /**
     * Depth-first walk that collects every TextView in child order, buttons included, since Button
     * extends TextView.
     */
    private fun View.items(): List<TextView> =
        if (this is TextView) listOf(this) else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).items() } else emptyList()

    /**
     * Polls for up to 20 s of real time. Each pass runs the main-looper tasks due within the next
     * 20 ms of shadow time, then sleeps 10 ms so background threads can progress. check throws
     * IllegalStateException on timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }
}
