/*
 * Runs the player's DRM pieces against a local backend. One test parses a licence answer, then
 * starts the fingerprint manager. Its callbacks come from other threads, so latches and an
 * AtomicReference carry their results back to the test. The other test builds the licence callback
 * with a DrmOption's headers. It checks that the backend's refusal surfaces as a 403 and that the
 * request arrived with those headers and the key request's bytes.
 */
package io.obvibex.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.obvibex.player.drm.DrmOption
import io.obvibex.player.internal.drm.DefaultDrmKeyParser
import io.obvibex.player.internal.drm.DefaultMediaDrmCallback
import io.obvibex.player.internal.fingerprint.FingerPrintCallback
import io.obvibex.player.internal.fingerprint.FingerPrintingManager
import io.obvibex.player.internal.fingerprint.VisualCode
import io.obvibex.player.model.PlayerConfig
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend
import stubs.backend.player

@RunWith(RobolectricTestRunner::class)
class FingerPrintAndDrmTest {
    /**
     * Started per test instance and stopped in stop, so the recorded polls and requests belong to
     * one test.
     */
    private val backend = StandInBackend().also { it.start() }

    @After
    fun stop() = backend.stop()

    @Test
    fun fingerprintShowsTheVisualCodeAndBlocksAListedUser() {
        // The client name given here is the one the backend blocks the user under and the one the
        // fingerprint polls carry.
        OnMediaPlayer.init(PlayerConfig(clientName = "Vidora"))
        // Blocks this user for this client, so a fingerprint poll answers with a block.
        backend.store.player.block("Vidora", "u-7")
        // A licence answer carries the user; the parser keeps it for the fingerprint.
        val key = DefaultDrmKeyParser().parse("""{"data":"AAEC","app_user_info":{"visual_code":"VC-7","app_user_id":"u-7"}}""")
        // The parser must return the bytes of the data field, here 0, 1, 2, while it keeps the
        // user info for the fingerprint.
        assertArrayEquals(byteArrayOf(0, 1, 2), key)

        val shown = CountDownLatch(1)
        val blocked = CountDownLatch(1)
        // Set on a callback thread and read on the test thread, hence an AtomicReference.
        val code = AtomicReference<VisualCode?>()
        val manager = FingerPrintingManager(object : FingerPrintCallback {
            override fun onDisplayFingerCode(visualCode: VisualCode?) {
                // A null code is not stored, but it still counts as shown.
                visualCode?.let { code.set(it) }
                shown.countDown()
            }
            override fun onBlockUser() = blocked.countDown()
        })
        // The fingerprint URL and the content id from the option decide where the manager polls
        // and what each poll carries.
        manager.start(DrmOption("${backend.baseUrl}/drm/licence/widevine", fingerPrintServiceUrl = "${backend.baseUrl}/drm/fingerprint", contentId = "ep-1"))

        // Each latch waits at most 10 s. A callback that never comes fails the assert instead of
        // hanging the test.
        assertTrue(shown.await(10, TimeUnit.SECONDS))
        assertTrue(blocked.await(10, TimeUnit.SECONDS))
        // The whole VisualCode must equal the values the backend serves for this user.
        assertEquals(VisualCode("VC-7", 10_000L, 14, 0xFFFFFFFF.toInt(), 0x80000000.toInt()), code.get())
        // The first recorded poll carried the client name and the content id.
        assertEquals("Vidora" to "ep-1", backend.store.player.fingerprintPolls.first())
        // Stops the manager's polling before the backend goes down in stop.
        manager.stop()
    }

    @Test
    fun licenceRequestCarriesTheDrmOptionHeadersAndARefusalFails() {
        // The header names here are read back in lowercase from the backend's record below.
        val option = DrmOption("${backend.baseUrl}/drm/licence/widevine", headers = mapOf("X-Licence-Token" to "lic.abc", "X-App" to "Vidora"))
        // Built as PlayerManager builds it for a DrmOption.
        val callback = DefaultMediaDrmCallback(
            option.licenseServer,
            dataSourceFactory = DefaultHttpDataSource.Factory(),
            drmKeyParser = option.drmKeyParser
        ).apply { option.headers.forEach { (name, value) -> setKeyRequestProperty(name, value) } }

        // The backend refuses every licence request, so reaching fail means no exception was
        // raised.
        try {
            callback.executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(byteArrayOf(8, 9), ""))
            fail("the stand-in licence server refuses every request")
        } catch (e: MediaDrmCallbackException) {
            // The HTTP refusal arrives wrapped; the cast throws if the cause is of any other type.
            assertEquals(403, (e.cause as HttpDataSource.InvalidResponseCodeException).responseCode)
        }
        // single also checks that exactly one licence request was made.
        val request = backend.store.player.licenceRequests.single()
        assertEquals("/drm/licence/widevine", request.path)
        assertEquals("lic.abc", request.headers["x-licence-token"])
        assertEquals("Vidora", request.headers["x-app"])
        // The callback sends the key request as binary.
        assertEquals("application/octet-stream", request.headers["content-type"])
        // The body is the key request's data, sent unchanged.
        assertArrayEquals(byteArrayOf(8, 9), request.body)
    }
}
