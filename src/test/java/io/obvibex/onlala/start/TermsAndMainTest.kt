/*
 * Launches the app against its own backend and follows it from Splash to the next screen, then
 * works that screen as a user would. startToNextScreen waits for the splash to finish and starts
 * the intent it sent. The test signs a user in first, so that accepting the terms can be traced to
 * the backend. It checks the link texts, the Continue button's state, and the version stored on
 * the backend and locally.
 */
package io.obvibex.onlala.start

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.presentation.home.HomeFragment
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.term_condition.TermConditionsActivity
import io.obvibex.onlala.presentation.webview.WebViewActivity
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** Terms and the Main shell, each reached from the launcher. */
@RunWith(RobolectricTestRunner::class)
class TermsAndMainTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend; stop ends it
     * after the test.
     */
    private val backend: StandInBackend = AppStart.backend()
    private val prefs get() = PreferencesRepository(app)

    @After
    fun stop() = backend.stop()

    /** Launches the app and follows it until the splash finishes; returns the next screen. */
    private fun startToNextScreen(): Activity {
        // The app must be pointed at the backend before launch, because Splash fetches its config
        // at once.
        AppStart.pointAt(backend)
        val splash = AppStart.launch().get()
        idleUntil(what = "splash done") { splash.isFinishing }
        // The Activity is started from the intent Splash sent; the splash itself is not returned.
        return AppStart.start(AppStart.nextStarted()!!).get()
    }

    @Test
    fun acceptingTermsStoresVersionAndGoesToMain() = runBlocking {
        // The user is signed in before the start, so that the device record checked below belongs
        // to that user's id token.
        setUpOnAppData(app, backend)
        OnAppData.aaService.login("alice-id-token", true)
        // No accepted version is stored here, so the next screen is Terms; the cast fails if it is
        // not.
        val terms = startToNextScreen() as TermConditionsActivity
        // Continue stays disabled until the agree checkbox is ticked.
        assertFalse(terms.findViewById<View>(R.id.btnContinue).isEnabled)
        // the agree text links the terms and the privacy policy to the config's URLs
        val text = terms.findViewById<android.widget.TextView>(R.id.tvCheckBox).text as android.text.Spanned
        // Each clickable span is clicked in turn. The WebView intent it starts is read at once,
        // which pairs each link's text with the URL in that intent's JSON extra.
        val links = text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).map { span ->
            span.onClick(terms.findViewById(R.id.tvCheckBox))
            val extra = AppStart.nextStarted()!!.getStringExtra("EXTRA_ACTIVITY_DATA")!!
            text.substring(text.getSpanStart(span), text.getSpanEnd(span)) to
                io.obvibex.core.extensions.json.decodeFromString<WebViewActivity.Extra>(extra).url
        }
        val base = backend.store.baseUrl
        // Compared as a set, so the order of the spans does not matter. Both URLs are the
        // backend's base, then the path, the version 1.0 and the language en.
        assertEquals(setOf("Term and condition" to "$base/share/terms/1.0/en", "Privacy policy" to "$base/share/privacy/1.0/en"), links.toSet())
        // Sets the checked state directly, without a touch; the screen's check listener must still
        // enable Continue.
        terms.findViewById<android.widget.CompoundButton>(R.id.checkboxButton).isChecked = true
        assertTrue(terms.findViewById<View>(R.id.btnContinue).isEnabled)
        terms.findViewById<View>(R.id.btnContinue).performClick()
        // Waits until the backend holds a device of this user with the accepted version. The
        // value's string form keeps its JSON quotes, hence "\"1.0\"".
        idleUntil(what = "version sent") {
            backend.store.users.values.first { it.idToken == "alice-id-token" }.devices.values
                .any { it["acceptedTermsAndConditionsVersion"].toString() == "\"1.0\"" }
        }
        // Accepting also stores the version locally, which is what lets a later start skip Terms.
        assertEquals("1.0", prefs.acceptedTCVersion)
        assertEquals(MainActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
    }
}
