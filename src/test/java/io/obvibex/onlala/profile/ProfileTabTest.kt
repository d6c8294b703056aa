/*
 * Drives the Profile tab under Robolectric against a new backend for each test, once signed in as
 * a seed user and once signed out. Each test signs out first, then opens Main and taps the Profile
 * bottom-nav item through ProfileScreens; the backend is stopped after each test. The signed-in
 * test checks the name, the wallet figures and the coin-pack list. It then taps each settings row
 * and each header view in turn and reads the intent that tap queued, so each tap is matched in
 * order against the next started activity. The signed-out test checks the sign-in entry and a
 * wallet of zero.
 */
package io.obvibex.onlala.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.obvibex.auth.presentation.HostAuthActivity
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.app_setting.AppSettingActivity
import io.obvibex.onlala.presentation.language.LanguageSettingActivity
import io.obvibex.onlala.presentation.profile.section.about_app.AboutAppActivity
import io.obvibex.onlala.presentation.profile.section.feedback.FeedbackActivity
import io.obvibex.onlala.presentation.referral.ReferralActivity
import io.obvibex.onlala.presentation.rewards.history.RewardHistoryActivity
import io.obvibex.onlala.presentation.webview.WebViewActivity
import io.obvibex.onlala.profile.ProfileScreens.nextStartedName
import io.obvibex.onlala.profile.ProfileScreens.shows
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Profile tab, reached from Main's bottom navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ProfileTabTest {
    /**
     * One backend per test instance; the After method stops it, and the ProfileScreens helpers
     * that sign in and open Main are handed this same backend.
     */
    private val backend = AppStart.backend()

    /**
     * Runs before every test so that a session left by an earlier test doesn't change which header
     * the tab shows.
     */
    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    @Test
    fun signedInShowsUserWalletPacksAndOpensEachRow() {
        ProfileScreens.signInAs(backend, "alice-id-token")
        val root = ProfileScreens.openTab(backend, "Profile").window.decorView
        shows(root, "Alice Tran")
        // The wallet loads after the name, so the coin count is polled; once it reads 2, the point
        // count is asserted without waiting.
        idleUntil(what = "wallet") { root.findViewById<android.widget.TextView>(R.id.tvCoin).text == "2" }
        assertEquals("40", root.findViewById<android.widget.TextView>(R.id.tvPoint).text)
        // The adapter fills only after the backend's coin packs arrive, so itemCount is polled
        // until it reaches the two packs.
        idleUntil(what = "coin packs") { root.findViewById<RecyclerView>(R.id.rcvIapProducts).adapter!!.itemCount == 2 }
        assertEquals(View.GONE, root.findViewById<View>(R.id.btnLogin).visibility)

        // Titles are matched against the rows' visible text; both web rows open WebViewActivity,
        // so only the activity class is checked, not which page loads.
        val rows = listOf(
            "App settings" to AppSettingActivity::class, "Privacy policy" to WebViewActivity::class,
            "Term and condition" to WebViewActivity::class, "Feedback" to FeedbackActivity::class,
            "About" to AboutAppActivity::class, "Language" to LanguageSettingActivity::class,
        )
        for ((title, target) in rows) {
            AppStart.tap({ root }, title)
            // nextStartedName waits for one queued intent and consumes it, so a tap that started
            // two activities would shift the check of every later row.
            assertEquals(title, target.java.name, nextStartedName())
        }
        for ((id, target) in listOf(R.id.tvTitle to ProfileDetailActivity::class,
                R.id.tvViewHistory to RewardHistoryActivity::class, R.id.viewBackground to ReferralActivity::class)) {
            Thread.sleep(310)
            var v = root.findViewById<View>(id)
            // The looked-up view may sit inside the clickable container, so parents are climbed
            // until one with a click listener is found; a view with no clickable ancestor ends the
            // climb at the view root with a ClassCastException.
            while (!v.isClickable) v = v.parent as View
            v.performClick()
            assertEquals(target.java.name, nextStartedName())
        }
    }

    @Test
    fun signedOutShowsTheSignInEntryWhichOpensSignIn() {
        val root = ProfileScreens.openTab(backend, "Profile").window.decorView
        // isShown needs the view and every ancestor to be visible, so this waits for the
        // signed-out header to be laid out, not just for the view to exist.
        idleUntil(what = "sign-in entry") { root.findViewById<View>(R.id.btnLogin)?.isShown == true }
        // the wallet of the visitor's device: nothing in it
        idleUntil(what = "visitor's wallet") { root.findViewById<android.widget.TextView>(R.id.tvCoin).text.toString() == "0" }
        // clickRowOf climbs to the RecyclerView's direct child, so the click goes to the row
        // holding the button rather than to the button itself.
        ProfileScreens.clickRowOf(root.findViewById(R.id.btnLogin))
        assertEquals(HostAuthActivity::class.java.name, nextStartedName())
    }
}
