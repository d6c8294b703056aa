/*
 * Opens a studio profile page the way the feed does: it calls goToProviderProfile on a throwaway
 * activity and starts the intent that call records. It then checks the profile info, the voting
 * banner, the short filter tab with a grid tap into the reel player, and the follow button signed
 * out and signed in. The seed gains short-4 and short-5, so the grid row and the player's next
 * item can be checked. Follow state is read from alice's FOLLOWED facts on the backend.
 */
package io.obvibex.onlala.mylist

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.extensions.onlala.goToProviderProfile
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A studio profile page, opened with the intent Provider.goToProviderProfile builds (feed avatar). */
@RunWith(RobolectricTestRunner::class)
class StudioPageTest {
    private val backend = AppStart.backend { it.moreGoalShorts() }

    @After
    fun stop() = backend.stop()

    private fun open(): FragmentActivity {
        // The feed's activity is the context the app opens it from.
        Provider(id = "studio-a", name = "Sunrise Studio").goToProviderProfile(org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        AppStart.freshWorkManager() // the reel screen preloads the next shorts
        // nextStarted returns the intent goToProviderProfile started; starting it gives the
        // profile activity.
        return AppStart.start(AppStart.nextStarted()!!).get() as FragmentActivity
    }

    /**
     * Returns a lambda so each poll looks the fragment up again; requireView throws if the
     * fragment has no view yet.
     */
    private fun page(a: FragmentActivity) = { a.supportFragmentManager.find(TypesOrganizeFragment::class.java)!!.requireView() }

    private fun followed() = backend.store.users.getValue("user-alice").facts
        .any { it["factType"] == JsonPrimitive("FOLLOWED") && it["modelId"] == JsonPrimitive("studio-a") }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1200dp")
    fun profileInfoBannerAndGridThenAShortPlaysTheList() {
        runBlocking { setUpOnAppData(app, backend) }
        val a = open()
        val root = page(a)
        idleUntil(what = "profile info") { AppStart.shows(root(), "Short dramas") }
        idleUntil(what = "voting banner") { a.findViewById<View>(R.id.ivVotingBanner).isShown }
        AppStart.tap(root, a.getString(io.obvibex.onlala.presentation.widgets.TabBarAction.SHORT.stringRes())) // the filter tab
        // The row of short-1 and short-4: the tapped short-4 plays, then comes the page's next short.
        tapItem(root, "Goal of the week", R.id.ivShortThumbnail2)
        // playsShort returns the id after short-4 in the player's list. So short-5 here shows that
        // the page's own order was handed to the player.
        assertEquals("short-5", playsShort(a, "short-4"))
    }

    @Test
    fun followAsksSignInWhenSignedOutAndTogglesWhenSignedIn() {
        runBlocking { setUpOnAppData(app, backend) }
        val a = open()
        val root = page(a)
        AppStart.tap(root, a.getString(R.string.follow))
        // The sign-in request shows as a DialogFragment on the activity, and the check below
        // requires its view to carry the log_in text.
        idleUntil(what = "sign-in asked") { a.supportFragmentManager.fragments.any { it is DialogFragment } }
        assertTrue(AppStart.shows(a.supportFragmentManager.fragments.first { it is DialogFragment }.requireView(), a.getString(R.string.log_in)))
        assertTrue(!followed())

        // Signs alice in and opens a new page, so the follow button starts from the signed-in
        // state.
        runBlocking { OnAppData.aaService.login("alice-id-token", true) }
        val b = open()
        val root2 = page(b)
        AppStart.tap(root2, b.getString(R.string.follow))
        idleUntil(what = "followed") { followed() && AppStart.shows(root2(), b.getString(R.string.following)) }
        Thread.sleep(310) // a second tap within 300 ms is dropped as a double tap
        AppStart.tap(root2, b.getString(R.string.following))
        idleUntil(what = "unfollowed") { !followed() && AppStart.shows(root2(), b.getString(R.string.follow)) }
    }
}
