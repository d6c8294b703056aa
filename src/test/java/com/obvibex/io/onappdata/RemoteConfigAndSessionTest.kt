package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.configs.Config
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.network.AuthenticatorListener
import com.obvibex.io.onappdata.network.errors.UnauthorizedError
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
        dev("/_dev/token-ttl?seconds=60")
        signIn(ALICE)
        val before = OnAppData.aaService.aaAccessToken
        dev("/_dev/clock?advanceMs=120000")
        assertEquals("user-alice", OnAppData.profileService.getProfile()?.id)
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
        dev("/_dev/clock?advanceMs=${31L * 24 * 3600 * 1000}")
        assertFails<UnauthorizedError> { runBlocking { OnAppData.profileService.getProfile() } }
        assertTrue(told > 0)
        assertEquals(SignInState.NONE, OnAppData.aaService.signInState())
    }

    @Test
    fun logoutSignsOut() = runBlocking {
        signIn(ALICE)
        OnAppData.aaService.logout()
        assertEquals(SignInState.NONE, OnAppData.aaService.signInState())
        assertEquals("", OnAppData.aaService.aaVid)
        assertFails<UnauthorizedError> { runBlocking { OnAppData.profileService.getProfile() } }
        Unit
    }

    @Test
    fun deleteAccountRemovesTheUser() = runBlocking {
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
        assertFalse(OnAppData.aaService.verify(phone).activation)
        assertTrue(OnAppData.aaService.sendCodeOTP(phone, false))
        assertTrue(OnAppData.aaService.verifyOTP(phone, otp(phone)))
        assertTrue(OnAppData.aaService.verify(phone).activation)
    }
}
