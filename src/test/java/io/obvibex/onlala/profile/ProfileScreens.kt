package io.obvibex.onlala.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import stubs.backend.StandInBackend

/** Helpers of the profile/rewards/referral/purchase screen tests (test code only). */
object ProfileScreens {
    /** Signs the SDK in as a seed user (the way the SDK tests do) before the app starts. */
    fun signInAs(backend: StandInBackend, idToken: String) = runBlocking {
        setUpOnAppData(app, backend)
        OnAppData.aaService.login(idToken, true)
    }

    /** Main on [backend], then a click on the bottom-nav item titled [tab]; returns Main. */
    fun openTab(backend: StandInBackend, tab: String): Activity {
        io.obvibex.onlala.signin.SignInFlow.sheetOpensInThisApp()
        val main = AppStart.toMain(backend).also { shownMain = it }.get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavMain)
        while (AppStart.nextStarted() != null) Unit // what Main started on its own
        val index = (0 until nav.menu.size()).first { nav.menu.getItem(it).title.toString() == tab }
        ((nav.getChildAt(0) as ViewGroup).getChildAt(index)).performClick()
        idleUntil(what = "$tab tab") { nav.selectedItemId == nav.menu.getItem(index).itemId }
        return main
    }

    /** Clicks the view [id] in the row (nearest parent holding one) that shows a text starting with [text]. */
    fun clickInRow(root: View, text: String, id: Int) {
        idleUntil(what = "\"$text\" shown; shown: ${AppStart.visibleTexts(root)}") { AppStart.textView(root, text, true) != null }
        var row: View = AppStart.textView(root, text, true)!!
        while (row.findViewById<View>(id) == null) row = row.parent as View
        Thread.sleep(310)
        row.findViewById<View>(id).performClick()
    }

    /** Clicks the list row (the RecyclerView's child) that holds [v]. */
    fun clickRowOf(v: View) {
        var row = v
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        Thread.sleep(310)
        row.performClick()
    }

    private var shownMain: org.robolectric.android.controller.ActivityController<out Activity>? = null

    /** Starts [intent]'s activity over Main, which the host stops first (its collectors pause). */
    fun startOverMain(intent: android.content.Intent): Activity {
        shownMain?.pause()?.stop()
        return AppStart.start(intent).get()
    }

    /** Waits until [text] is shown in [root]. */
    fun shows(root: View, text: String) = idleUntil(what = "\"$text\" shown") { AppStart.shows(root, text) }

    /** The next started activity's class name, after waiting for it. */
    fun nextStartedName(): String {
        var next: android.content.Intent? = null
        idleUntil(what = "an activity started") { AppStart.nextStarted()?.also { next = it } != null }
        return next!!.component?.className ?: throw AssertionError("started $next")
    }
}
