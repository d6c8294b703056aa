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
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** Jobs 2 (terms) and 3 (main shell), each reached from the launcher. */
@RunWith(RobolectricTestRunner::class)
class TermsAndMainTest {
    private val backend: StandInBackend = AppStart.backend()
    private val prefs get() = PreferencesRepository(app)

    @After
    fun stop() = backend.stop()

    /** Launches the app and follows it until the splash finishes; returns the next screen. */
    private fun startToNextScreen(): Activity {
        AppStart.pointAt(backend)
        val splash = AppStart.launch().get()
        idleUntil(what = "splash done") { splash.isFinishing }
        return AppStart.start(AppStart.nextStarted()!!).get()
    }

    @Test
    fun acceptingTermsStoresVersionAndGoesToMain() = runBlocking {
        setUpOnAppData(app, backend)
        OnAppData.aaService.login("alice-id-token", true)
        val terms = startToNextScreen() as TermConditionsActivity
        terms.findViewById<android.widget.CompoundButton>(R.id.checkboxButton).isChecked = true
        terms.findViewById<View>(R.id.btnContinue).performClick()
        idleUntil(what = "version sent") {
            backend.store.users.values.first { it.idToken == "alice-id-token" }.devices.values
                .any { it["acceptedTermsAndConditionsVersion"].toString() == "\"1.0\"" }
        }
        assertEquals("1.0", prefs.acceptedTCVersion)
        assertEquals(MainActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
    }
}
