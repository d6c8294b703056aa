package io.obvibex.onlala.signin

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obvibex.io.onappdata.model.constant.SignInState
import io.obvibex.auth.OnAuth
import io.obvibex.auth.presentation.HostAuthActivity
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.repositories.AuthRepository
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.backend.IdentityServer
import stubs.backend.StandInBackend
import java.util.concurrent.CompletableFuture

/** Signing in through AuthRepository with an OnID token from the identity stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositorySignInTest {
    private val backend: StandInBackend = AppStart.backend()

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    @Test
    fun onIdTokenLogsInSyncsProfileAndSignOutClearsTheSession() {
        val main = AppStart.toMain(backend).get() as BaseActivity
        val repo: AuthRepository = main.authRepository
        FacebookAccount.signedIn(app, "fb-token-of-carol")
        SignInFlow.sheetOpensInThisApp()

        val signIn = CompletableFuture.supplyAsync { runBlocking { repo.signInWith() } }
        val host = SignInFlow.hostStarted()
        // the sign-in sheet: Facebook → the account Facebook returns → OnID token exchange
        SignInFlow.signInWith(host, io.obvibex.auth.R.id.btnFacebook)
        signIn.get().getOrThrow()

        // AA login with the OnID token (grant onid_token): the backend's user of that token
        val user = backend.store.users.values.single { IdentityServer.shared.accountOf(it.idToken.orEmpty()) != null }
        val onIdToken = user.idToken!!
        assertTrue(IdentityServer.shared.accountOf(onIdToken)!!.username.startsWith("facebook-user"))
        assertEquals(SignInState.USER, repo.signInState)
        // profile synced into the app's state
        idleUntil(what = "profile synced") { CommonState.userProfile.value?.id == user.id }

        PreferencesRepository(app).searchHistory = listOf("carol's search")
        runBlocking { repo.signOut() }.getOrThrow()
        assertEquals(SignInState.NONE, repo.signInState)
        assertNull(IdentityServer.shared.accountOf(onIdToken))
        assertTrue(PreferencesRepository(app).searchHistory.isEmpty())
        idleUntil(what = "profile cleared") { CommonState.userProfile.value == null }
    }
}

/** The sign-in sheet as the app opens it. */
object SignInFlow {
    /**
     * OnAuth opens the sheet from the Application it was first initialised with: one per process
     * on a device, but Robolectric makes one per test. Points it at this test's Application.
     */
    fun sheetOpensInThisApp() {
        OnAuth::class.java.getDeclaredField("applicationContext").apply { isAccessible = true }.set(OnAuth, app)
    }

    /** Waits for the app to start HostAuthActivity and builds it as the host would. */
    fun hostStarted(): ActivityController<out Activity> {
        var intent: Intent? = null
        idleUntil(what = "HostAuthActivity started") {
            intent = intent ?: AppStart.nextStarted()?.takeIf { it.component?.className == HostAuthActivity::class.java.name }
            intent != null
        }
        return AppStart.start(intent!!)
    }

    /**
     * Taps a provider's [button] on the sheet, lets [provider] answer its sign-in and waits until
     * the sheet closes (its callbacks fire on destroy).
     */
    fun signInWith(host: ActivityController<out Activity>, button: Int, provider: () -> Unit = {}) {
        host.get().findViewById<View>(button).performClick()
        provider()
        idleUntil(what = "sheet closed") { host.get().isFinishing }
        host.pause().stop().destroy()
    }
}
