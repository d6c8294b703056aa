/*
 * Signs alice in and opens the Profile tab's wallet. Its more-packages link leads to the coin
 * purchase screen, where the 10-coin pack is bought three times through BillingTestSeam: unpaid,
 * paid, and paid with purchaseState 4. Each outcome is checked on the screen's dialogs, found by
 * fragment tag, and on alice's coin balance on the backend, which is 2 before any credit.
 * BillingTestSeam is reset after each test, so a queued purchase does not carry into the next.
 */
package io.obvibex.onlala.profile

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingTestSeam
import com.android.billingclient.api.Purchase
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.iap.IapProductListActivity
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Coin purchase (IapProductListActivity), opened from the Profile tab's wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class CoinPurchaseTest {
    /** The server also lists a pack the store (the billing stand-in's catalogue) doesn't sell. */
    private val backend = AppStart.backend {
        it["products"] = JsonArray((it["products"] as JsonArray) +
            Json.parseToJsonElement("""{"id": "coins_50", "name": "50 coins", "type": "NORMAL", "value": 50}"""))
    }
    /**
     * Looks alice up by her id token on every access, so the coin count is read fresh from the
     * store.
     */
    private val alice get() = backend.store.users.values.first { it.idToken == "alice-id-token" }

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() { backend.stop(); BillingTestSeam.reset() }

    private fun dialogTexts(a: FragmentActivity, tag: String): List<String>? =
        a.supportFragmentManager.findFragmentByTag(tag)?.view?.let { AppStart.visibleTexts(it) }

    @Test
    fun onlySoldPacksShownUnpaidCreditsNothingPaidShowsCreditedCoinsPendingShowsPaymentInProgress() {
        ProfileScreens.signInAs(backend, "alice-id-token")
        val main = ProfileScreens.openTab(backend, "Profile")
        idleUntil(what = "wallet") { main.findViewById<View>(R.id.tvMorePackage)?.isShown == true }
        // Keeps this click more than 300 ms after earlier ones, as every click in this test does.
        Thread.sleep(310)
        main.findViewById<View>(R.id.tvMorePackage).performClick()
        val intent = AppStart.nextStarted()!!
        assertEquals(IapProductListActivity::class.java.name, intent.component!!.className)
        val iap = ProfileScreens.startOverMain(intent) as FragmentActivity
        val root = iap.window.decorView
        ProfileScreens.shows(root, "100 coins")
        assertNull("a server pack the store doesn't sell", AppStart.textView(root, "50 coins"))
        val tenCoins = AppStart.textView(root, "10 coins")!!.parent as View
        // Each buy sleeps for the same reason, clicks the pack's btnFeed, then lets pending work
        // run through an idleUntil whose condition is already met.
        val buy = { Thread.sleep(310); tenCoins.findViewById<View>(R.id.btnFeed).performClick(); AppStart.idleUntil { true } }

        buy() // the billing stand-in ends the flow unpaid
        // With nothing to wait for, the test sleeps and idles, so a dialog that should not appear
        // has time to show before the check that there is none.
        Thread.sleep(500); AppStart.idleUntil { true }
        assertNull(dialogTexts(iap, "ClaimPointDialogFragment"))
        assertEquals(2L, alice.coins)

        BillingTestSeam.payNextPurchase("coins_10",
            Purchase("""{"orderId":"GPA.7","purchaseToken":"tok-7","productId":"coins_10","quantity":1}""", "sig"))
        buy()
        idleUntil(what = "success dialog") { dialogTexts(iap, "ClaimPointDialogFragment") != null }
        org.junit.Assert.assertTrue("Amount coin feed: 10" in dialogTexts(iap, "ClaimPointDialogFragment")!!)
        // 10 coins credited on top of the 2 already held.
        assertEquals(12L, alice.coins)

        // A new orderId and purchaseToken keep this purchase distinct from GPA.7. It must bring up
        // the pending dialog and leave the balance at 12.
        BillingTestSeam.payNextPurchase("coins_10",
            Purchase("""{"orderId":"GPA.8","purchaseToken":"tok-8","productId":"coins_10","quantity":1,"purchaseState":4}""", "sig"))
        buy()
        idleUntil(what = "pending dialog") { dialogTexts(iap, "information_bottom_dialog")?.contains("Payment in progress") == true }
        assertEquals(12L, alice.coins)
    }
}
