/*
 * Seeds three history entries in preferences while signed out and opens the search screen
 * directly. It taps the remove button of the middle entry, then checks that preferences and the
 * list both keep the other two in their original order.
 */
package io.obvibex.onlala.mylist

import android.content.Intent
import android.view.View
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.presentation.search.CombineSearchActivity
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search history, one entry removed with its × (Home's search button opens the screen with a plain intent). */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    private val backend = AppStart.backend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theCrossRemovesThatEntryOnly() {
        runBlocking { AppStart.pointAt(backend); setUpOnAppData(app, backend); AppStart.signOut() }
        // History is written before the activity starts, so the screen reads it on its first load.
        PreferencesRepository(app).searchHistory = listOf("drama", "lobster", "goal")
        val search = AppStart.start(Intent(app, CombineSearchActivity::class.java)).get() as CombineSearchActivity
        val list = { search.findViewById<View>(R.id.rcvKeyword) }
        // ibRemove is looked up inside the row that shows lobster, so only that entry's button is
        // clicked.
        tapItem(list, "lobster", R.id.ibRemove)
        idleUntil(what = "entry gone") { !AppStart.shows(list(), "lobster") }
        assertEquals(listOf("drama", "goal"), PreferencesRepository(app).searchHistory)
        assertTrue(AppStart.shows(list(), "drama") && AppStart.shows(list(), "goal"))
    }
}
