package io.obvibex.onlala.start

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingTestSeam
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.messaging.FirebaseMessaging
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.constant.ActionType
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.presentation.app_setting.AppSettingActivity
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.home.HomeFragment
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.main.TargetScreenOfSharing
import io.obvibex.onlala.presentation.playlist.PlaylistFragment
import io.obvibex.onlala.presentation.profile.UserProfileFragment
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import io.obvibex.onlala.presentation.rewards.RewardsFragment
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** The Main shell as the launcher reaches it. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * Nullable because each test creates its own backend, some with a changed seed; stop() skips
     * it when a test failed before creating one.
     */
    private var backend: StandInBackend? = null

    /**
     * The SDK's AA session and the app's global sign-in state outlive Robolectric's per-test
     * Application, so a login such as alice's below would otherwise leak into the next test.
     */
    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() {
        backend?.stop()
        // Runs after every test, with or without a backend, because paidBeforeVerifying queues a
        // paid purchase on the seam.
        BillingTestSeam.reset()
    }

    private fun FragmentActivity.nav() = findViewById<BottomNavigationView>(R.id.bottomNavMain)
    /**
     * Among fragments in the main container that are added and not hidden, lastOrNull takes the
     * most recently added; null before the first tab attaches.
     */
    private fun FragmentActivity.shownTab(): Fragment? =
        supportFragmentManager.fragments.lastOrNull { it.id == R.id.fragmentContainerMain && it.isAdded && !it.isHidden }
    /**
     * A DialogFragment whose dialog is null contributes no texts, so an empty result means no
     * dialog text is on screen.
     */
    private fun FragmentActivity.dialogTexts(): List<String> =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .flatMap { d -> d.dialog?.window?.decorView?.let { AppStart.visibleTexts(it) } ?: emptyList() }

    /** Lets the app's background work run for a moment. */
    private fun settle() {
        // idleUntil keeps idling the main looper in 100 ms steps for about 500 ms, so posted and
        // background work can finish before a negative assertion.
        val until = System.currentTimeMillis() + 500
        idleUntil(what = "settle") { System.currentTimeMillis() > until }
    }

    /**
     * The extra is encoded with the shared json instance under the key EXTRA_ACTIVITY_DATA; every
     * routing test below builds its intent here.
     */
    private fun mainExtra(extra: MainActivity.MainExtra) = Intent(app, MainActivity::class.java)
        .putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(extra))

    /** A purchase the store has paid (test-only seam) that the app never got to verify. */
    private fun paidBeforeVerifying(productId: String) {
        BillingTestSeam.payNextPurchase(productId,
            Purchase("""{"orderId":"GPA.0","purchaseToken":"tok-0","productId":"$productId","quantity":1}""", "sig"))
        // A client of its own whose listener ignores purchase updates, so the purchase ends up
        // paid with nothing having verified it.
        val store = BillingClient.newBuilder(app).setListener { _, _ -> }.enablePendingPurchases().build()
        store.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) = Unit
            override fun onBillingServiceDisconnected() = Unit
        })
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP).build()
        // The billing flow is launched inside the details callback because it needs the queried
        // ProductDetails; single() throws unless exactly one product came back, and a bare
        // Activity hosts the flow.
        store.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { _, details ->
            store.launchBillingFlow(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(),
                BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details.single()).build())).build())
        }
    }

    @Test
    fun oneItemPerMenuEachOpensItsTabPushTokenRegisteredPendingPurchaseVerified() = runBlocking {
        val b = AppStart.backend().also { backend = it }
        // The SDK is set up and alice logged in before toMain, so Main starts with a signed-in
        // user.
        setUpOnAppData(app, b)
        OnAppData.aaService.login("alice-id-token", true)
        // Must come before toMain: the test expects the verification to happen on Main's start.
        paidBeforeVerifying("coins_10")
        val main = AppStart.toMain(b).get() as MainActivity
        val nav = main.nav()
        // five menus of the seed's six (the app keeps five), in their order
        assertEquals(listOf("Home", "For You", "My List", "Rewards", "Profile"),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        // the push token went to the profile service as the user's device
        val token = FirebaseMessaging.getInstance().token.await()
        // Matches the idToken passed to login above; first throws if the seed has no such user.
        val alice = b.store.users.values.first { it.idToken == "alice-id-token" }
        // Registration is asynchronous, so this polls until one of alice's devices holds exactly
        // this token.
        idleUntil(what = "device registered") { alice.devices.values.any { it["token"] == JsonPrimitive(token) } }
        // the purchase paid but never verified is verified on Main's start: its coins credited (2 + 10)
        idleUntil(what = "pending purchase verified") { alice.coins == 12L }

        // Waits for the initial tab before clicking, so a click cannot race Main's own first
        // selection.
        idleUntil(what = "home tab") { main.shownTab() is HomeFragment }
        val tabs = listOf(PlaylistFragment::class.java, RewardsFragment::class.java,
            UserProfileFragment::class.java, HomeFragment::class.java, ReelMediaFragment::class.java)
        // Menu item ids equal their index, so findViewById(index) finds the item view; pairs run
        // e.g. 2 → PlaylistFragment, 3 → RewardsFragment. Starting away from Home makes every
        // click change the tab.
        listOf(2, 3, 4, 0, 1).zip(tabs).forEach { (index, tab) ->
            main.findViewById<android.view.View>(index).performClick()
            idleUntil(what = tab.simpleName) { tab.isInstance(main.shownTab()) }
            // The selected id equal to the clicked index confirms the index-as-id scheme.
            assertEquals(index, nav.selectedItemId)
        }
    }

    @Test
    fun signedOutStartAndTabsShowNoDialogAndRegisterTheDeviceByItsId() = runBlocking {
        val b = AppStart.backend().also { backend = it }
        // No login here, so Main starts as a visitor.
        val main = AppStart.toMain(b).get() as MainActivity
        // a visitor's push token goes to the profile service by the device id alone
        val token = FirebaseMessaging.getInstance().token.await()
        // Polls the backend's device store rather than a user's devices, as a visitor has no user
        // record.
        idleUntil(what = "device registered") { b.store.devices.values.any { it["token"] == JsonPrimitive(token) } }
        // each tab loads as a visitor's: Rewards with its wallet, check-in and missions
        for (index in listOf(1, 2, 3, 4, 0)) {
            main.findViewById<android.view.View>(index).performClick()
            // A non-null view means the tab fragment has inflated, not just been selected.
            idleUntil(what = "tab $index") { main.nav().selectedItemId == index && main.shownTab()?.view != null }
            // Rewards fills its list asynchronously; a missing view or adapter counts as 0 until
            // at least 4 items are present.
            if (index == 3) idleUntil(what = "rewards list") {
                ((main.shownTab() as? RewardsFragment)?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvDetails)?.adapter?.itemCount ?: 0) >= 4
            }
            // Gives late dialogs time to appear before the final no-dialog assertion.
            settle()
        }
        // Comparing to an empty list puts any unexpected dialog text into the failure message.
        assertEquals(emptyList<String>(), main.dialogTexts())
    }

    @Test
    fun mainExtraOnCreateAndOnNewIntent() {
        val b = AppStart.backend().also { backend = it }
        // toMain sets the remote-config property and the accepted terms version, which persist for
        // the activities started directly below; its controller is not used further.
        AppStart.toMain(b)
        // a sharing target with a tab, on create
        val rewards = AppStart.start(mainExtra(MainActivity.MainExtra(targetScreenOfSharing = TargetScreenOfSharing.REWARD))).get() as MainActivity
        idleUntil(what = "rewards tab") { rewards.shownTab() is RewardsFragment }
        // 3 is the Rewards item's id.
        assertEquals(3, rewards.nav().selectedItemId)
        // a VOD id opens its detail screen, Main opens its first tab
        val vod = AppStart.start(mainExtra(MainActivity.MainExtra(vodId = "series-1", formatContent = FormatContent.REEL_SERIES)))
        // nextStarted skips permission-request intents; the !! fails the test if no activity was
        // started.
        assertEquals(ReelSeriesDetailActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        idleUntil(what = "home tab") { (vod.get() as MainActivity).shownTab() is HomeFragment }
        // new intents: a tab action, a sharing target without a tab, a short id with no short tab
        vod.newIntent(mainExtra(MainActivity.MainExtra(tabAction = ActionType.FAVORITE)))
        // The FAVORITE tab action lands on My List.
        idleUntil(what = "my list tab") { (vod.get() as MainActivity).shownTab() is PlaylistFragment }
        vod.newIntent(mainExtra(MainActivity.MainExtra(targetScreenOfSharing = TargetScreenOfSharing.APP_SETTINGS)))
        // A sharing target with no tab starts the settings screen instead.
        assertEquals(AppSettingActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        vod.newIntent(mainExtra(MainActivity.MainExtra(shortId = "short-1")))
        // Lets the new intent be handled before asserting that the tab stayed where FAVORITE left
        // it.
        settle()
        // Still 2 (My List): the short id changed no tab.
        assertEquals(2, (vod.get() as MainActivity).nav().selectedItemId)
    }

    @Test
    fun backAsksToConfirmExit() {
        val main = AppStart.toMain(AppStart.backend().also { backend = it }).get() as MainActivity
        // Going through the dispatcher runs Main's registered back callback.
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil(what = "exit dialog") { main.dialogTexts().contains(main.getString(R.string.message_confirm_quit_app)) }
        // Showing the dialog alone must not finish Main.
        assertFalse(main.isFinishing)
        // The most recently added DialogFragment is the exit dialog just shown.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.dialog!!.findViewById<TextView>(R.id.btnPositive).performClick()
        // Checked right after the click with no idling, so the positive button finishes Main
        // synchronously.
        assertTrue(main.isFinishing)
    }

    @Test
    fun newVersionPopupAtMostOnceADay() {
        // Sets upgrading.latestAndroidVersion to 9.0.0 in the seed's remote config; the test
        // expects this to trigger the new-version popup.
        val b = AppStart.backend { seed ->
            val data = seed["remoteConfigData"]!!.jsonObject
            // JsonObject is read-only, so + builds new objects and the result is written back into
            // the mutable seed map.
            val upgrading = JsonObject(data["upgrading"]!!.jsonObject + ("latestAndroidVersion" to JsonPrimitive("9.0.0")))
            seed["remoteConfigData"] = JsonObject(data + ("upgrading" to upgrading))
        }.also { backend = it }
        val popup = app.getString(R.string.new_version_available)
        val first = AppStart.toMain(b).get() as MainActivity
        idleUntil(what = "new version popup") { first.dialogTexts().contains(popup) }
        // The first showing records its date, which gates the next start.
        assertTrue(PreferencesRepository(app).lastTimeShowNewVersionPopup.isNotEmpty())
        // the same day, Main again: no popup
        val again = AppStart.start(Intent(app, MainActivity::class.java)).get() as MainActivity
        idleUntil(what = "menus") { again.nav().menu.size() > 0 }
        // Menus bound, then a short settle so a popup would have had time to appear.
        settle()
        assertFalse(again.dialogTexts().contains(popup))
        // another day: shown again
        PreferencesRepository(app).lastTimeShowNewVersionPopup = "01/01/2000"
        val nextDay = AppStart.start(Intent(app, MainActivity::class.java)).get() as MainActivity
        idleUntil(what = "popup next day") { nextDay.dialogTexts().contains(popup) }
    }
}
