/*
 * Covers remote config and the sign-in session. Setup reads service URLs from the server, and
 * tests then sign in and drive the token lifecycle through dev endpoints that shorten token
 * lifetimes and move the server clock. Expired access tokens are refreshed on a 401. A refused
 * refresh signs the user out and tells registered AuthenticatorListeners, while an unreachable
 * identity server fails the call but keeps the session. Cancellation, logout, account deletion and
 * phone OTP are checked as well.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.configs.Config
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.network.AuthenticatorListener
import com.obvibex.io.onappdata.network.errors.UnauthorizedError
import com.obvibex.io.onappdata.configs.RemoteConfig
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.network.errors.ONError
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.remoteConfigUrl

/** Remote config from the server; the account session. */
class RemoteConfigAndSessionTest : StandInTest() {

    @Test
    fun setupTakesTheServiceUrlsFromTheServer() = runBlocking {
        val fetched = OnAppData.setup(app, Config(backend.remoteConfigUrl()))!!
        val base = backend.baseUrl
        // Every fetched URL is built on backend.baseUrl.
        assertEquals("$base/graphql", fetched.homeGraphQL)
        assertEquals("$base/aa", OnAppData.config.aa)
        assertEquals("stand-in-client", OnAppData.config.aaClientId)
        assertEquals("$base/loyalty", OnAppData.config.loyalty)
        assertEquals("$base/share/support", OnAppData.config.data?.supportUrl)
    }

    @Test
    fun loginWithOnIdTokenStartsAUserSession() = runBlocking {
        val token = signIn(ALICE)
        assertNotNull(token.refreshToken)
        assertEquals(SignInState.USER, OnAppData.aaService.signInState())
        assertEquals("user-alice", OnAppData.aaService.aaVid)
        assertEquals("Alice", OnAppData.profileService.getProfile()?.firstName)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOn401() = runBlocking {
        // Sets a 60-second access-token lifetime, so advancing the clock by 120000 ms (2 minutes)
        // below expires the token.
        dev("/_dev/token-ttl?seconds=60")
        signIn(ALICE)
        val before = OnAppData.aaService.aaAccessToken
        dev("/_dev/clock?advanceMs=120000")
        assertEquals("user-alice", OnAppData.profileService.getProfile()?.id)
        // The profile call succeeds only after a refresh, which leaves a different access token.
        assertNotEquals(before, OnAppData.aaService.aaAccessToken)
        assertEquals(SignInState.USER, OnAppData.aaService.signInState())
    }

    @Test
    fun aFailedRefreshEndsTheSessionAndTellsTheListener() = runBlocking {
        var told = 0
        OnAppData.registerAuthenticatorListener(object : AuthenticatorListener {
            override fun onUnAuthorized() { told++ }
        })
        signIn(ALICE)
        // 31 days in milliseconds is 31 × 24 × 3600 × 1000 = 2 678 400 000. The L keeps the
        // product in Long, since it exceeds Int.MAX_VALUE.
        dev("/_dev/clock?advanceMs=${31L * 24 * 3600 * 1000}")
        assertFails<UnauthorizedError> { runBlocking { OnAppData.profileService.getProfile() } }
        assertTrue(told > 0)
        assertEquals(SignInState.NONE, OnAppData.aaService.signInState())
    }

    @Test
    fun aRefreshThatGetsNoAnswerKeepsTheSession() = runBlocking {
        dev("/_dev/token-ttl?seconds=60")
        signIn(ALICE)
        dev("/_dev/clock?advanceMs=120000")
        // For a moment the identity server can't be reached (a port where nothing listens).
        @Suppress("UNCHECKED_CAST")
        val held = OnAppData::class.java.getDeclaredField("remoteConfig").apply { isAccessible = true }.get(OnAppData) as AtomicReference<RemoteConfig>
        val config = held.get()
        // Points aa at a port that was free a moment ago, while keeping the other URLs.
        held.set(config.copy(aa = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/aa"))
        assertFails<ONError> { runBlocking { OnAppData.profileService.getProfile() } }
        // The failure is an ONError rather than an UnauthorizedError, and the session stays USER.
        assertEquals(SignInState.USER, OnAppData.aaService.signInState())
        // The config must be restored before the next call can reach the identity server and
        // refresh.
        held.set(config)
        assertEquals("user-alice", OnAppData.profileService.getProfile()?.id)
    }

    @Test
    fun aRequestWhoseCallerIsCancelledEndsCancelled() = runBlocking {
        ServerSocket(0).use { silent -> // takes the connection and never answers
            var ended: Throwable? = null
            // The request runs in its own scope so it can be cancelled while it waits on a socket
            // that never answers.
            val call = CoroutineScope(Dispatchers.IO).launch {
                try { CustomHttpClient().get<String>("http://127.0.0.1:${silent.localPort}/") } catch (e: Throwable) { ended = e }
            }
            // Gives the request 500 ms to connect and start waiting before it is cancelled.
            delay(500)
            call.cancelAndJoin()
            // The message prints what was caught, so a failure shows the actual throwable.
            assertTrue("$ended", ended is CancellationException)
        }
    }

    @Test
    fun logoutSignsOut() = runBlocking {
        signIn(ALICE)
        OnAppData.aaService.logout()
        assertEquals(SignInState.NONE, OnAppData.aaService.signInState())
        assertEquals("", OnAppData.aaService.aaVid)
        assertFails<UnauthorizedError> { runBlocking { OnAppData.profileService.getProfile() } }
        // Ends the block with Unit so that runBlocking, and with it the test method, returns Unit,
        // as JUnit 4 needs void test methods.
        Unit
    }

    @Test
    fun deleteAccountRemovesTheUser() = runBlocking {
        // Signs in with a separate id token, since this test deletes the account.
        signIn("carol-id-token")
        val vid = OnAppData.aaService.aaVid
        assertTrue(vid in backend.store.users)
        OnAppData.aaService.deleteAccount()
        assertFalse(vid in backend.store.users)
    }

    @Test
    fun phoneOtpSendAndVerifyActivatesThePhone() = runBlocking {
        signIn(BOB)
        val phone = "0987654321"
        // Before the OTP the phone is not activated; after verifyOTP with the code read by
        // otp(phone), it is.
        assertFalse(OnAppData.aaService.verify(phone).activation)
        assertTrue(OnAppData.aaService.sendCodeOTP(phone, false))
        assertTrue(OnAppData.aaService.verifyOTP(phone, otp(phone)))
        assertTrue(OnAppData.aaService.verify(phone).activation)
    }
}
