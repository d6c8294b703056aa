package io.obvibex.onlala.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.obvibex.auth.presentation.HostAuthActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.presentation.app_setting.AppSettingActivity
import io.obvibex.onlala.presentation.search.CombineSearchActivity
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The way in from the start on a phone of 360 x 740 dp, drawn with native graphics and walked by
 * touch: on each screen every control and text is sized, on the screen, and not lying on another,
 * and each touch reaches the view that answers it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {
    private val backend = AppStart.backend()
    private val faults = mutableListOf<String>()

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    private fun look(screen: String, root: View) {
        val until = System.currentTimeMillis() + 1000
        idleUntil(what = "$screen settled") { System.currentTimeMillis() > until }
        faults += ScreenCheck.faults(root).map { "$screen: $it" }
    }

    /** Touches [v] and returns the screen the touch opened, after looking at it. */
    private fun opens(screen: String, v: View, expected: Class<out Activity>): Activity {
        while (AppStart.nextStarted() != null) Unit
        ScreenCheck.touch(v)
        var next: android.content.Intent? = null
        idleUntil(what = "$screen opened by a touch") { AppStart.nextStarted()?.also { next = it } != null }
        assertEquals(expected.name, next!!.component?.className)
        return AppStart.start(next!!).get().also { look(screen, it.window.decorView) }
    }

    @Test
    fun eachScreenOnTheWayInIsUsableByTouch() {
        io.obvibex.onlala.signin.SignInFlow.sheetOpensInThisApp()
        val main = AppStart.toMain(backend).get()
        while (AppStart.nextStarted() != null) Unit
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavMain)
        look("Home", main.window.decorView)
        opens("Search", main.findViewById(R.id.btnSearch), CombineSearchActivity::class.java)

        for (i in 0 until nav.menu.size()) {
            ScreenCheck.touch((nav.getChildAt(0) as ViewGroup).getChildAt(i))
            idleUntil(what = "tab $i selected by a touch") { nav.selectedItemId == nav.menu.getItem(i).itemId }
            look(nav.menu.getItem(i).title.toString(), main.window.decorView)
        }
        // the last tab is the profile: its sign-in row and its settings rows
        idleUntil(what = "sign-in row") { main.findViewById<View>(R.id.btnLogin)?.isShown == true }
        opens("Sign in", main.findViewById(R.id.btnLogin), HostAuthActivity::class.java)
        val settings = opens("App settings", AppStart.textView(main.window.decorView, "App settings")!!, AppSettingActivity::class.java)
        val prefs = PreferencesRepository(app)
        val before = prefs.autoUnlockEnabled
        ScreenCheck.touch(settings.findViewById<View>(R.id.msSwitch))
        idleUntil(what = "auto-unlock switched by a touch") { prefs.autoUnlockEnabled != before }

        assertEquals(emptyList<String>(), faults)
    }
}
