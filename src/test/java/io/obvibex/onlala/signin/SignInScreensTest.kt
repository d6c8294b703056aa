package io.obvibex.onlala.signin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.model.constant.SignInState
import io.obvibex.on_id.ui.HostActivity
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.profile.UserProfileFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.IdentityServer
import stubs.backend.StandInBackend

/** Sign in from the Profile tab with Facebook or Google, sign out from the user profile. */
@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {
    private val backend: StandInBackend = AppStart.backend()

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    private fun View.find(id: Int): View? = findViewById(id) ?: (this as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(id) }
    }

    @Test
    fun profileTabSignInWithFacebookThenSignOutFromProfile() {
        val main = AppStart.toMain(backend).get() as MainActivity
        val list = profileTab(main)
        FacebookAccount.signedIn(app, "fb-token-of-dave")
        SignInFlow.sheetOpensInThisApp()
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.find(R.id.btnLogin) != null }.performClick()

        val host = SignInFlow.hostStarted()
        // the first-login points tooltip: the loyalty configuration's FIRST_LOGIN_POINT (20)
        val texts = AppStart.visibleTexts(host.get().window.decorView)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.promote_reward_login_message, "20")))
        SignInFlow.signInWith(host, io.obvibex.auth.R.id.btnFacebook)

        val user = signedIn(main)
        // the Profile tab now shows the user; its row opens the user profile, which signs out
        userRow(list).performClick()
        var opened: android.content.Intent? = null
        idleUntil(what = "profile opened") {
            opened = AppStart.nextStarted()?.takeIf { it.component?.className == ProfileDetailActivity::class.java.name } ?: opened
            opened != null
        }
        val profile = AppStart.start(opened!!).get()
        idleUntil(what = "sign-out button") { profile.window.decorView.find(io.obvibex.on_user_profile.R.id.btnSignOut)?.isShown == true }
        profile.window.decorView.find(io.obvibex.on_user_profile.R.id.btnSignOut)!!.performClick()
        idleUntil(what = "signed out") { main.authRepository.signInState == SignInState.NONE }
        assertEquals(null, IdentityServer.shared.accountOf(user.idToken!!))
    }

    /** Sign in from the Profile tab with Google; the server auth code is exchanged at Google's token endpoint. */
    @Test
    fun profileTabSignInWithGoogle() {
        val main = AppStart.toMain(backend).get() as MainActivity
        val list = profileTab(main)
        SignInFlow.sheetOpensInThisApp()
        shadowOf(app).checkActivities(true) // as on a device: an activity the manifest lacks does not start
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.find(R.id.btnLogin) != null }.performClick()
        SignInFlow.signInWith(SignInFlow.hostStarted(), io.obvibex.auth.R.id.btnGoogle) {
            // the sign-in host starts Google's sign-in screen; it hands back the account with a server auth code
            var started: Intent? = null
            idleUntil(what = "HostActivity started") {
                started = started ?: AppStart.nextStarted()?.takeIf { it.component?.className == HostActivity::class.java.name }
                started != null
            }
            val host = AppStart.start(started!!).get()
            val request = shadowOf(host).nextStartedActivityForResult
            val code = IdentityServer.shared.googleAuthCode(app.getString(io.obvibex.auth.R.string.google_client_id), "erin@gmail.example", "Erin Green")
            shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK,
                GoogleAccount.signInResult("g-erin", "erin@gmail.example", "Erin Green", code))
        }

        val user = signedIn(main)
        assertEquals("erin@gmail.example", IdentityServer.shared.accountOf(user.idToken!!)!!.username)
        userRow(list)
    }

    /** Opens the Profile tab and waits for its sign-in row; the tab's list. */
    private fun profileTab(main: MainActivity): RecyclerView {
        main.findViewById<View>(4).performClick() // the Profile tab
        var shown: RecyclerView? = null
        idleUntil(what = "sign-in row") {
            val f = main.supportFragmentManager.fragments.lastOrNull { it is UserProfileFragment && it.view != null }
            shown = f?.view?.find(R.id.rcvProfile) as? RecyclerView
            shown?.find(R.id.btnLogin)?.isShown == true
        }
        return shown!!
    }

    /** Waits until the app is signed in and its profile synced; the backend's user of the OnID token. */
    private fun signedIn(main: MainActivity): stubs.backend.User {
        idleUntil(what = "signed in") { main.authRepository.signInState == SignInState.USER }
        val user = backend.store.users.values.single { IdentityServer.shared.accountOf(it.idToken.orEmpty()) != null }
        idleUntil(what = "profile synced") { CommonState.userProfile.value?.id == user.id }
        return user
    }

    /** Waits until the Profile tab shows the signed-in user's row. */
    private fun userRow(list: RecyclerView): View {
        lateinit var row: View
        idleUntil(what = "signed-in row") {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.find(R.id.btnShowMore)?.isShown == true }?.also { row = it } != null
        }
        return row
    }
}
