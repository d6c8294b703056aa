/*
 * Covers the referral screen reached by tapping the Profile tab's referral card, under Robolectric
 * with a new backend for each test. openReferral signs in, opens Profile, clicks the card and
 * checks that the queued intent names ReferralActivity. It then starts that intent itself, because
 * the runner only records started activities. The tests read outcomes from the backend's user
 * records as well as from the screen. They cover the user's own code shown, copied and shared, a
 * friend's code applied, and the server refusing both the user's own code and a second code.
 */
package io.obvibex.onlala.profile

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obvibex.io.onappdata.OnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.referral.ReferralActivity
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
import org.robolectric.annotation.Config

/** ReferralActivity opened from the Profile tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ReferralTest {
    private val backend = AppStart.backend()
    /**
     * Finds the seed user whose idToken matches; first throws NoSuchElementException when no user
     * has that token. It is called inside polls, so each poll searches the store's current users.
     */
    private fun user(token: String) = backend.store.users.values.first { it.idToken == token }

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    /** Signs in as [token], opens Profile → referral; returns the referral screen's root. */
    private fun openReferral(token: String): View {
        ProfileScreens.signInAs(backend, token)
        val main = ProfileScreens.openTab(backend, "Profile")
        // The card is awaited as shown because the wallet header fills in only after sign-in.
        idleUntil(what = "referral row") { main.findViewById<View>(R.id.viewBackground)?.isShown == true }
        var row = main.findViewById<View>(R.id.viewBackground)
        // Climbs from the card to the nearest clickable ancestor, the view that carries the click
        // listener.
        while (!row.isClickable) row = row.parent as View
        Thread.sleep(310); row.performClick()
        // nextStarted returns null when nothing is queued, and there is no wait here, so the !!
        // fails at once if the click started no activity.
        val intent = AppStart.nextStarted()!!
        assertEquals(ReferralActivity::class.java.name, intent.component!!.className)
        // The recorded intent is not launched on its own, so the test starts the activity from it
        // and then waits for the apply field.
        val root = AppStart.start(intent).get().window.decorView
        idleUntil(what = "apply field") { root.findViewById<View>(R.id.edtInput)?.isShown == true }
        return root
    }

    /**
     * Types the code and clicks send without waiting for the result; callers poll the backend or
     * the error view for it.
     */
    private fun apply(root: View, code: String) {
        root.findViewById<EditText>(R.id.edtInput).setText(code)
        Thread.sleep(310)
        root.findViewById<View>(R.id.btnSend).performClick()
    }

    @Test
    fun showsCopiesSharesOwnCodeAndAppliesAFriendsCode() {
        val root = openReferral("bob-id-token")
        // The code is read from the backend's record, so the test doesn't depend on a fixed value.
        val code = user("bob-id-token").referralCode!!
        ProfileScreens.shows(root, code)
        Thread.sleep(310); root.findViewById<View>(R.id.btnCopy).performClick()
        // Copy must place the code as the first item of the primary clip.
        assertEquals(code, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        Thread.sleep(310); root.findViewById<View>(R.id.btnInviteFriends).performClick()
        // Invite starts a chooser, and its EXTRA_INTENT is the share intent, whose EXTRA_TEXT must
        // contain the code.
        val share = AppStart.nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))

        // A code that is not this user's own: applying it records appliedReferral on the backend,
        // after which the screen hides the input field.
        apply(root, "ALICE2024")
        idleUntil(what = "applied") { user("bob-id-token").appliedReferral != null }
        idleUntil(what = "apply field hidden") { root.findViewById<View>(R.id.edtInput)?.isShown != true }
    }

    @Test
    fun ownCodeAndASecondApplyAreRefusedAsTheServerSays() {
        val alice = openReferral("alice-id-token")
        // Applying the user's own code: the server refuses it with the message checked below and
        // records no applied referral.
        apply(alice, "ALICE2024")
        val error = alice.findViewById<TextView>(R.id.tvErrorMessage)
        idleUntil(what = "own code refused") { error.isShown && error.text.isNotBlank() }
        assertEquals("Wrong referral code", error.text.toString())
        assertNull(user("alice-id-token").appliedReferral)

        // Bob's screen still offers the field after he applied a code elsewhere: the server refuses.
        val bob = openReferral("bob-id-token")
        // Applies the code through the SDK as the now signed-in second user, so the server already
        // holds an applied code while the screen still offers the field; the apply through the
        // screen then gets the already-applied refusal.
        runBlocking { OnAppData.loyaltyService.applyReferralCode("ALICE2024") }
        apply(bob, "ALICE2024")
        val bobError = bob.findViewById<TextView>(R.id.tvErrorMessage)
        idleUntil(what = "second apply refused") { bobError.isShown && bobError.text.isNotBlank() }
        assertEquals("Wrong referral code user already", bobError.text.toString())
    }
}
