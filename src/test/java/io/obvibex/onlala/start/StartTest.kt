/*
 * Drives the launcher's Splash screen against a backend set up per test and checks where the start
 * leads. Each test points the app at a backend through startOn, which also records it so that stop
 * can end it afterwards. It then waits with idleUntil until the splash finishes or shows a view,
 * and reads the next started screen from AppStart.nextStarted. The branches covered are: stored
 * terms matching or differing, a config that cannot be reached, a minimum version the app does not
 * meet, and an empty menu list that is retried.
 */
package io.obvibex.onlala.start

import android.view.View
import com.obvibex.io.onappdata.OnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.splash.SplashScreenActivity
import io.obvibex.onlala.presentation.term_condition.TermConditionsActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import io.obvibex.onlala.start.AppStart.nextStarted

/** Start: the launcher runs Splash → config → menus → Terms or Main, and its branches. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Stays null until startOn runs, so stop ends only a backend that a test handed to startOn.
     */
    private var backend: StandInBackend? = null
    /**
     * A getter, so each access builds a new repository over the app's stored preferences.
     */
    private val prefs get() = PreferencesRepository(app)

    /**
     * Each test starts signed out, so no user state from an earlier test shapes the start.
     */
    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() {
        backend?.stop()
    }

    /**
     * Records the backend, points the app at it, and launches. The cast fails if the launcher
     * opens any screen other than Splash.
     */
    private fun startOn(b: StandInBackend): SplashScreenActivity {
        backend = b
        AppStart.pointAt(b)
        return AppStart.launch().get() as SplashScreenActivity
    }

    /** Starts the app against a backend whose remote config asks for [version] at least. */
    private fun startWithMinimumVersion(version: String) = startOn(AppStart.backend { seed ->
        val data = seed["remoteConfigData"]!!.jsonObject
        // Adding a pair to the map replaces only minimumAndroidAppVersion and keeps the other
        // upgrading keys. A seed without remoteConfigData or upgrading throws at the !!.
        val upgrading = JsonObject(data["upgrading"]!!.jsonObject + ("minimumAndroidAppVersion" to JsonPrimitive(version)))
        // Writes the changed upgrading object back over the seed's remoteConfigData, keeping that
        // object's other keys.
        seed["remoteConfigData"] = JsonObject(data + ("upgrading" to upgrading))
    })

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE views both read as not shown.
     */
    private fun SplashScreenActivity.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The stored version "1.0" matches the version the backend's config asks for (the same "1.0"
     * the Terms extra carries below), so Splash skips Terms.
     */
    @Test
    fun startWithAcceptedTermsGoesToMain() {
        prefs.acceptedTCVersion = "1.0"
        val splash = startOn(AppStart.backend())
        // Splash finishes once it has started the next screen, so the started intent is read only
        // after this.
        idleUntil(what = "Main started") { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        // The home GraphQL address must come from the backend's config, built as its base URL
        // followed by /graphql.
        assertEquals(backend!!.baseUrl + "/graphql", OnAppData.config.homeGraphQL)
    }

    @Test
    fun storedTermsVersionDifferingOpensTerms() {
        // "0.9" differs from the config's "1.0", so the start goes to Terms instead of Main.
        prefs.acceptedTCVersion = "0.9"
        val splash = startOn(AppStart.backend())
        idleUntil(what = "Terms started") { splash.isFinishing }
        val next = nextStarted()!!
        assertEquals(TermConditionsActivity::class.java.name, next.component!!.className)
        val extra = next.getStringExtra("EXTRA_ACTIVITY_DATA")!!
        // The extra is JSON. The raw string is the failure message, so a wrong termVersion shows
        // the whole payload.
        assertEquals(extra, "1.0", io.obvibex.core.extensions.json.decodeFromString<TermConditionsActivity.Extra>(extra).termVersion)
    }

    @Test
    fun unreachableConfigFallsBackToBundledConfig() {
        // Stopped before the launch, so the config fetch fails and the app falls back to its
        // bundled config.
        val dead = AppStart.backend().also { it.stop() }
        val splash = startOn(dead)
        idleUntil(what = "bundled config") { OnAppData.config.homeGraphQL == "https://config.example/home/graphql" }
        // the bundled config's services are not reachable here: the start stops at an error
        idleUntil(what = "error shown") { splash.shows(R.id.errorSplash) }
        // No screen follows, because the start ends at the error view.
        assertNull(nextStarted())
    }

    @Test
    fun minimumVersionAboveAppVersionShowsUpgradeGate() {
        // A minimum version above the app's own keeps the user on the upgrade view.
        val splash = startWithMinimumVersion("1.5.0")
        idleUntil(what = "upgrade view") { splash.shows(R.id.errorForceUpgrade) }
        splash.findViewById<View>(R.id.errorForceUpgrade)
        // Splash stays open behind the gate instead of finishing.
        assertFalse(splash.isFinishing)
        assertNull(nextStarted())
    }

    @Test
    fun minimumVersionWithPreReleaseSuffixShowsUpgradeGate() {
        // The suffixed version must still compare as above the app's version and raise the same
        // gate.
        val splash = startWithMinimumVersion("1.4.3-rc1")
        idleUntil(what = "upgrade view") { splash.shows(R.id.errorForceUpgrade) }
        assertNull(nextStarted())
    }

    @Test
    fun noMenusShowsMaintenanceWithRetry() {
        prefs.acceptedTCVersion = "1.0"
        val b = AppStart.backend()
        // Keeps the seeded menus so the retry below can restore them.
        val menus = b.store.menus
        b.store.menus = emptyList()
        val splash = startOn(b)
        idleUntil(what = "maintenance error") { splash.shows(R.id.errorSplash) }
        // With the error shown, the splash animation is hidden.
        assertFalse(splash.shows(R.id.splashScreenLottie))
        assertNull(nextStarted())
        // the menus come back: the retry fetches them and the start goes on to Main
        b.store.menus = menus
        // Looks for the action button inside the error view only, so that another view with the
        // same id elsewhere in the splash cannot be clicked instead.
        splash.findViewById<View>(R.id.errorSplash).findViewById<View>(R.id.btnAction).performClick()
        idleUntil(what = "Main after retry") { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
