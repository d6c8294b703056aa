package io.obvibex.on_id

import android.app.Application
import io.obvibex.on_id.api.OnIDException
import io.obvibex.on_id.api.Provider
import io.obvibex.on_id.data.OnIDPreferences
import io.obvibex.on_id.model.OnIDOtpWay
import io.obvibex.on_id.model.ProviderResult
import io.obvibex.on_id.model.SocialSignInProvider
import io.obvibex.on_id.util.ProviderFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.IdentityServer

/**
 * OnID against the identity-server stand-in: phone code sign-in (a wrong code is refused), the
 * social token exchange that stores the realm's tokens in OnIDPreferences, userinfo, and logout.
 */
@RunWith(RobolectricTestRunner::class)
class OnIDSignInTest {
    private val server = IdentityServer(realm = "onlala", clientId = "app-client")

    @After
    fun tearDown() = server.stop()

    @Test
    fun phoneCodeSignInSocialTokensUserInfoAndLogout() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        val socialSignOuts = mutableListOf<String>()
        val providers = object : ProviderFactory {
            override fun getProvider(provider: SocialSignInProvider) = object : Provider {
                // What Google's sign-in would hand back for the test's account.
                override suspend fun signIn(params: Map<String, String>) = ProviderResult("google-token-of-test-user")
                override suspend fun signOut() { socialSignOuts += provider.issuer }
            }
        }
        // The identity server's URL is OnIDConfig's apiDomain: here, the stand-in's.
        OnID.init(app, providers, OnIDConfig.Builder("app-client", server.start(), "onlala").build())
        val prefs = OnIDPreferences(app)
        val phone = "+84901234567"

        assertTrue(OnID.signInWith(phone, OnIDOtpWay.SMS).getOrThrow())
        val code = server.sentCode(phone)!!

        val wrongCode = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        val refused = OnID.verifyOtp(wrongCode, phone)
        assertTrue(refused.exceptionOrNull() is OnIDException.SignInFail)

        val idToken = OnID.verifyOtp(code, phone).getOrThrow().idToken
        assertTrue(idToken.isNotBlank())
        // A code works once.
        assertTrue(OnID.verifyOtp(code, phone).isFailure)
        // The phone grant hands back the ID token and stores nothing (OnIDServiceImpl.verify).
        assertNull(prefs.accessToken)
        assertEquals(false, OnID.isSignIn())

        // Social sign-in: the provider's token is exchanged; the realm's tokens are stored.
        val result = OnID.signInWith(SocialSignInProvider.GOOGLE).getOrThrow()
        assertEquals(prefs.accessToken, result.idToken)
        assertNotNull(prefs.refreshToken)
        assertEquals(SocialSignInProvider.GOOGLE, prefs.signInProvider)
        assertEquals(listOf("google"), socialSignOuts)
        assertTrue(OnID.isSignIn())

        val account = OnID.getAccountInfo().getOrThrow()
        assertEquals(server.accountOf(prefs.accessToken!!)!!.sub, account.sub)
        assertTrue(account.preferredUsername!!.startsWith("google-user"))

        assertTrue(OnID.signOut().getOrThrow())
        assertNull(prefs.accessToken)
        assertNull(prefs.refreshToken)
        assertEquals(false, OnID.isSignIn())
        assertTrue(OnID.getAccountInfo().exceptionOrNull() is OnIDException.SignInFail)
        assertEquals(1, server.openSessions()) // the phone grant's session; the social one ended
    }
}
