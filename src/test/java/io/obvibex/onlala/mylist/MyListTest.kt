/*
 * Drives the My List screen against the test backend. Facts are written straight into alice's
 * record on the backend, and myList() then signs alice in, opens Main and selects My List. The
 * test works on the LikeContentFragment's view through lambdas that look the fragment up again on
 * each call, so every poll sees the fragment as it is now. Assertions read both the list on screen
 * and the facts the backend keeps, so a deletion is checked where it is stored and where it shows.
 */
package io.obvibex.onlala.mylist

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.playlist.like.LikeContentFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My list, reached from Main's "My List" bottom-nav item with alice signed in. */
@RunWith(RobolectricTestRunner::class)
class MyListTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh backend, and stop()
     * shuts it down afterwards.
     */
    private val backend = AppStart.backend()
    private val alice get() = backend.store.users.getValue("user-alice")

    @After
    fun stop() = backend.stop()

    /** A fact as the app's own post leaves it (modelDetail: the item as the server renders it). */
    private fun fact(itemId: String, type: String, modelType: String) {
        // The id f-TYPE-ITEM keeps facts of the same type on different items distinct. The test
        // calls this before myList(), so the list's first load already sees the facts.
        alice.facts += JsonObject(mapOf(
            "id" to JsonPrimitive("f-$type-$itemId"), "modelId" to JsonPrimitive(itemId), "factType" to JsonPrimitive(type),
            "modelType" to JsonPrimitive(modelType), "modelDetail" to backend.store.render(backend.store.item(itemId)!!, null),
            "lastModified" to JsonPrimitive(backend.store.now()), "expiredAt" to JsonPrimitive(0)))
    }

    private fun myList(): FragmentActivity {
        runBlocking { setUpOnAppData(app, backend); OnAppData.aaService.login("alice-id-token", true) }
        val main = AppStart.toMain(backend).get() as FragmentActivity
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavMain)
        val item = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == "My List" }
        nav.selectedItemId = item.itemId // as a tap on it does
        return main
    }


    @Test
    fun likedListOpensASeriesAndDeletesTheSelectedOnly() {
        // reel-2 is the series titled Love at the Night Market, as the deletion check further down
        // relies on; reel-1 is the one expected to survive.
        fact("reel-2", "LIKED", "REEL_SERIES")
        fact("reel-1", "LIKED", "REEL_SERIES")
        val main = myList()
        idleUntil(what = "like tab") { main.supportFragmentManager.find(LikeContentFragment::class.java)?.view != null }
        val like = { main.supportFragmentManager.find(LikeContentFragment::class.java)!!.requireView() }
        tapItem(like, "Love at the Night Market", R.id.vClickable)
        val open = AppStart.nextStarted()!!
        assertEquals(ReelSeriesDetailActivity::class.java.name, open.component!!.className)

        // In edit mode the same vClickable tap selects the item instead of opening the series.
        // btnNegative then deletes only the selection, which the backend facts and the list are
        // both checked for.
        AppStart.tap(like, main.getString(R.string.general_edit))
        tapItem(like, "Love at the Night Market", R.id.vClickable)
        main.findViewById<View>(R.id.btnNegative).performClick()
        idleUntil(what = "selected deleted") { alice.facts.none { it["modelId"] == JsonPrimitive("reel-2") } }
        assertEquals(listOf("reel-1"), alice.facts.map { (it["modelId"] as JsonPrimitive).content })
        idleUntil(what = "list without it") { itemWith(like(), "Love at the Night Market") == null }
    }
}
