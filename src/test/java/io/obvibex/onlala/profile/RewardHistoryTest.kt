/*
 * Checks the reward history screen against entries written into the backend store before sign-in,
 * so the first load already includes them. The test opens the screen from the Profile tab's
 * history link and starts it over Main. It then checks the amounts drawn on the All tab and counts
 * the detail items on each of the four tabs. Pages are looked up by the fragment tags f0 to f3,
 * and a tab's page exists only once that tab has been selected. Finally, the points row is checked
 * to open the stand-alone Rewards screen.
 */
package io.obvibex.onlala.profile

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.rewards.history.HistoryItem
import io.obvibex.onlala.presentation.rewards.history.RewardHistoryActivity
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

/** RewardHistoryActivity from the Profile tab's wallet, its tabs by action and source. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class RewardHistoryTest {
    private val backend = AppStart.backend()

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    @Test
    fun eachTabListsTheServersHistoryOfItsActionAndSources() {
        // Three EARN entries (5 points from check-in, 10 from a mission, 10 coins from a coin
        // purchase) and one BURN of 20 points are added to the user's history.
        val alice = backend.store.users.values.first { it.idToken == "alice-id-token" }
        backend.store.addHistory(alice, "EARN", "CHECK_IN", points = 5)
        backend.store.addHistory(alice, "EARN", "MISSION", points = 10)
        backend.store.addHistory(alice, "BURN", "UNLOCK_VIDEO", points = 20)
        backend.store.addHistory(alice, "EARN", "IN_APP_PURCHASE_COIN", coins = 10)
        ProfileScreens.signInAs(backend, "alice-id-token")
        val main = ProfileScreens.openTab(backend, "Profile")
        idleUntil(what = "wallet") { main.findViewById<View>(R.id.tvViewHistory)?.isShown == true }
        Thread.sleep(310); main.findViewById<View>(R.id.tvViewHistory).performClick()
        val intent = AppStart.nextStarted()!!
        assertEquals(RewardHistoryActivity::class.java.name, intent.component!!.className)
        // Starting over Main pauses and stops Main first, so Main's collectors don't run alongside
        // the history screen.
        val history = ProfileScreens.startOverMain(intent) as FragmentActivity
        val tabs = history.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        // the first tab (All) draws a row for each entry, by its point or coin amount
        val rows = { history.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rcvItemHistory)
            ?.let { list -> (0 until list.childCount).flatMap { i -> listOf(R.id.tvPoint, R.id.tvCoin)
                .mapNotNull { list.getChildAt(i).findViewById<TextView>(it)?.takeIf { v -> v.isShown }?.text?.toString() } } } }
        // Amounts are compared as sorted strings: the entries give +5, +10, +10 and -20, and
        // string order puts '+' before '-' and '+10' before '+5'. rows returns null until the All
        // page has a view, which fails the comparison and keeps the poll going; it is also passed
        // as state for the failure message.
        idleUntil(what = "rows of All", state = rows) { rows()?.sorted() == listOf("+10", "+10", "+5", "-20") }

        // All, Claim reward (earn: check-in, mission, referral), Exchange point (burn), Transaction (purchases)
        for ((index, expected) in listOf(4, 2, 1, 1).withIndex()) {
            // Expected counts: All 4; Claim reward 2 (check-in and mission, while the coin
            // purchase goes to Transaction); Exchange point 1, the burn; Transaction 1, the
            // purchase.
            tabs.getTabAt(index)!!.select()
            idleUntil(what = "tab $index lists $expected") {
                // The page is created only after its tab is selected, so the lookup by tag is
                // retried until the page and its adapter exist.
                val page = history.supportFragmentManager.findFragmentByTag("f$index")?.view
                val list = page?.findViewById<RecyclerView>(R.id.rcvItemHistory)?.adapter as? ListAdapter<*, *>
                // Only DetailHistoryItem entries are counted; any other HistoryItem kinds in
                // currentList are ignored.
                list?.currentList?.count { it is HistoryItem.DetailHistoryItem } == expected
            }
        }

        // The points row opens the stand-alone Rewards screen, which hosts the Rewards tab's fragment.
        Thread.sleep(310); history.findViewById<View>(R.id.llPoint).performClick()
        // The recorded intent is started by hand, and the Rewards screen counts as up once its
        // check-in button is shown.
        val rewards = AppStart.nextStarted()!!
        assertEquals(io.obvibex.onlala.presentation.rewards.host.RewardsActivity::class.java.name, rewards.component!!.className)
        val shown = AppStart.start(rewards).get().window.decorView
        idleUntil(what = "rewards screen") { shown.findViewById<View>(R.id.btnGetPoints)?.isShown == true }
    }
}
