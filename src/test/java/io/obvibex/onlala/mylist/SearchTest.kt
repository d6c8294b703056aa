package io.obvibex.onlala.mylist

import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.search.CombineSearchActivity
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: search from its screen (Home's search button opens it with a plain intent). */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val backend = AppStart.backend()

    @Before
    fun setUp() = runBlocking { AppStart.pointAt(backend); setUpOnAppData(app, backend); AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    private fun open() = AppStart.start(Intent(app, CombineSearchActivity::class.java)).get() as CombineSearchActivity

    @Test
    fun trendingThenSuggestionsThenGroupedResultsOpenASeries() {
        val search = open()
        val list = { search.findViewById<android.view.View>(R.id.rcvKeyword) }
        idleUntil(what = "trending keywords") { Screens.shows(list(), "love") && Screens.shows(list(), "kitchen") }
        assertEquals("love", search.binding.edtSearch.hint.toString())

        search.binding.edtSearch.setText("lov")
        idleUntil(what = "autocomplete") { Screens.shows(list(), "Love at the Night Market") }
        assertFalse(Screens.shows(list(), "kitchen"))

        search.binding.edtSearch.setText("love")
        search.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = { search.findViewById<android.view.View>(R.id.containerSearchResult) }
        idleUntil(what = "results") { Screens.shows(results(), "Love at the Night Market") }
        assertFalse(Screens.shows(results(), "The Heiress Returns"))
        assertEquals(listOf("love"), PreferencesRepository(app).searchHistory)

        Screens.tap(results, "Love at the Night Market")
        assertEquals(ReelSeriesDetailActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1200dp") // a tall screen shows the whole expanded history
    fun historyIsMatchedByPrefixAndCleared() {
        PreferencesRepository(app).searchHistory = listOf("revenge", "Love", "lobster", "kitchen", "drama", "goal")
        val search = open()
        val list = { search.findViewById<android.view.View>(R.id.rcvKeyword) }
        idleUntil(what = "history") { Screens.shows(list(), "revenge") }
        assertFalse("six entries collapse to five", Screens.shows(list(), "goal"))

        search.binding.edtSearch.setText("lo")
        idleUntil(what = "prefix matches") { Screens.shows(list(), "lobster") && !Screens.shows(list(), "revenge") }
        assertTrue(Screens.shows(list(), "Love"))

        search.binding.edtSearch.setText("")
        idleUntil(what = "collapsed history") { Screens.shows(list(), "revenge") }
        Screens.tap(list, search.getString(R.string.see_more).replaceFirstChar { it.uppercase() })
        Screens.tap(list, search.getString(R.string.remove_all))
        idleUntil(what = "history cleared") { PreferencesRepository(app).searchHistory.isEmpty() && !Screens.shows(list(), "revenge") }
    }
}
