package io.obvibex.onlala.signin

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.model.constant.SignInState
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
import stubs.backend.IdentityServer
import stubs.backend.StandInBackend

/** Issue 16 job 1: sign in from the Profile tab with Facebook, sign out from the user profile. */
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
        main.findViewById<View>(4).performClick() // the Profile tab
        var shown: RecyclerView? = null
        idleUntil(what = "sign-in row") {
            val f = main.supportFragmentManager.fragments.lastOrNull { it is UserProfileFragment && it.view != null }
            shown = f?.view?.find(R.id.rcvProfile) as? RecyclerView
            shown?.find(R.id.btnLogin)?.isShown == true
        }
        val list = shown!!
        FacebookAccount.signedIn(app, "fb-token-of-dave")
        SignInFlow.sheetOpensInThisApp()
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.find(R.id.btnLogin) != null }.performClick()

        val host = SignInFlow.hostStarted()
        // the first-login points tooltip: the loyalty configuration's FIRST_LOGIN_POINT (20)
        val texts = AppStart.visibleTexts(host.get().window.decorView)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.promote_reward_login_message, "20")))
        SignInFlow.signInWithFacebook(host)

        idleUntil(what = "signed in") { main.authRepository.signInState == SignInState.USER }
        val user = backend.store.users.values.single { IdentityServer.shared.accountOf(it.idToken.orEmpty()) != null }
        idleUntil(what = "profile synced") { CommonState.userProfile.value?.id == user.id }

        // the Profile tab now shows the user; its row opens the user profile, which signs out
        lateinit var userRow: View
        idleUntil(what = "signed-in row") {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.find(R.id.btnShowMore)?.isShown == true }?.also { userRow = it } != null
        }
        userRow.performClick()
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
}
