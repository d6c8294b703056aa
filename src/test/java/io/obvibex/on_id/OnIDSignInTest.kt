package io.obvibex.on_id

import android.app.Application
import com.facebook.AccessToken
import io.obvibex.auth.OnAuth
import io.obvibex.auth.models.OnAuthConfig
import io.obvibex.on_id.api.OnIDException
import io.obvibex.on_id.model.OnIDOtpWay
import io.obvibex.on_id.model.SocialSignInProvider
import io.obvibex.onlala.signin.FacebookAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.IdentityServer

/**
 * OnID against the identity-server stand-in: phone code sign-in (a wrong code is refused), the
 * social token exchange (the realm's tokens kept for the session), userinfo, and logout.
 * OnID keeps its first configuration per process: it is set up here as the app sets it up
 * (OnAuth, its provider factory, the one identity stand-in of the test JVM).
 */
@RunWith(RobolectricTestRunner::class)
class OnIDSignInTest {
    private val server = IdentityServer.shared

    @Test
    fun phoneCodeSignInSocialTokensUserInfoAndLogout() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        OnAuth.init(app, OnAuthConfig(clientId = "app-client", onIDApiDomain = server.baseUrl, realmName = "1reels"))
        if (OnID.isSignIn()) OnID.signOut()
        val sessionsBefore = server.openSessions()
        val phone = "+8490" + (1000000..9999999).random()

        assertTrue(OnID.signInWith(phone, OnIDOtpWay.SMS).getOrThrow())
        val code = server.sentCode(phone)!!

        val wrongCode = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        val refused = OnID.verifyOtp(wrongCode, phone)
        assertTrue(refused.exceptionOrNull() is OnIDException.SignInFail)

        val idToken = OnID.verifyOtp(code, phone).getOrThrow().idToken
        assertTrue(idToken.isNotBlank())
        // A code works once.
        assertTrue(OnID.verifyOtp(code, phone).isFailure)
        // The phone grant hands back the ID token and stores the realm's tokens (OnIDServiceImpl.verify).
        assertTrue(OnID.isSignIn())

        // Social sign-in: the token Facebook returns is exchanged; the realm's tokens are stored,
        // and the provider's own session is ended.
        FacebookAccount.signedIn(app, "fb-token-of-test-user")
        val result = OnID.signInWith(SocialSignInProvider.FACEBOOK).getOrThrow()
        assertNull(AccessToken.getCurrentAccessToken())
        assertTrue(OnID.isSignIn())

        val account = OnID.getAccountInfo().getOrThrow()
        assertEquals(server.accountOf(result.idToken)!!.sub, account.sub)
        assertTrue(account.preferredUsername!!.startsWith("facebook-user"))

        assertTrue(OnID.signOut().getOrThrow())
        assertNull(server.accountOf(result.idToken))
        assertEquals(false, OnID.isSignIn())
        assertTrue(OnID.getAccountInfo().exceptionOrNull() is OnIDException.SignInFail)
        assertEquals(sessionsBefore + 1, server.openSessions()) // the phone grant's session; the social one ended
    }
}
