package io.obvibex.onlala.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend
import java.io.File

/**
 * The README's start run (not a test: surefire runs it only when named, `-Dtest=StartRun`): the
 * stand-in backend on stubs/backend/seed.json, or on the seed file named by `-Donlala.seed=…`, and
 * the app from its launcher, Splash → Main; prints what Main shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartRun {
    @Test
    fun splashToMain() {
        val backend = System.getProperty("onlala.seed")?.takeIf { it.isNotBlank() }
            ?.let { StandInBackend(File(it)).apply { start() } } ?: AppStart.backend()
        try {
            println("stand-in backend: ${backend.baseUrl}")
            val main = AppStart.toMain(backend).get()
            val root = main.window.decorView
            val tabs = AppStart.visibleTexts(root).size
            // the home tab's layouts come in after the menus: wait a little for their titles
            runCatching { AppStart.idleUntil(10_000, "home layouts") { AppStart.visibleTexts(root).size > tabs + 2 } }
            val nav = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(io.obvibex.onlala.R.id.bottomNavMain)
            println("tabs: " + (0 until nav.menu.size()).joinToString(" | ") { nav.menu.getItem(it).title.toString() })
            println("${main.javaClass.simpleName} shows:")
            AppStart.visibleTexts(root).forEach { println("  $it") }
        } finally {
            backend.stop()
        }
    }
}
