/*
 * Exercises the search screen against the test backend while signed out. The tests cover trending
 * keywords and the hint, autocomplete, filtered results opening a series, late suggestion answers,
 * history prefix matching and clearing, and a separate screen for extra series results. Most tests
 * start CombineSearchActivity with a plain intent after setUp points the app at the backend. The
 * late-answer test instead builds CombineSearchViewModel directly around an input flow it sets by
 * hand and a SearchService that delays one keyword. Views are fetched through lambdas, so each
 * idleUntil poll sees the current layout.
 */
package io.obvibex.onlala.mylist

import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.services.SearchService
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.repositories.SearchRepository
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.search.CombineSearchActivity
import io.obvibex.onlala.presentation.search.CombineSearchViewModel
import io.obvibex.onlala.presentation.search.KeywordItem
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search from its screen (Home's search button opens it with a plain intent). */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val backend = AppStart.backend()

    /**
     * Runs before every test, so each one begins signed out against this instance's backend. The
     * paging test re-points the app at its own seeded backend afterwards.
     */
    @Before
    fun setUp() = runBlocking { AppStart.pointAt(backend); setUpOnAppData(app, backend); AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    private fun open() = AppStart.start(Intent(app, CombineSearchActivity::class.java)).get() as CombineSearchActivity

    @Test
    fun trendingThenSuggestionsThenGroupedResultsOpenASeries() {
        val search = open()
        val list = { search.findViewById<android.view.View>(R.id.rcvKeyword) }
        idleUntil(what = "trending keywords") { AppStart.shows(list(), "love") && AppStart.shows(list(), "kitchen") }
        // The hint is expected to read love, one of the trending keywords the wait above required.
        assertEquals("love", search.binding.edtSearch.hint.toString())

        search.binding.edtSearch.setText("lov")
        idleUntil(what = "autocomplete") { AppStart.shows(list(), "Love at the Night Market") }
        assertFalse(AppStart.shows(list(), "kitchen"))

        search.binding.edtSearch.setText("love")
        // Submitting with the IME search action runs the search and records the keyword in
        // history, which the searchHistory assertion below checks.
        search.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = { search.findViewById<android.view.View>(R.id.containerSearchResult) }
        idleUntil(what = "results") { AppStart.shows(results(), "Love at the Night Market") }
        // The Heiress Returns must not match love, so the results are filtered by the keyword
        // rather than listing everything.
        assertFalse(AppStart.shows(results(), "The Heiress Returns"))
        assertEquals(listOf("love"), PreferencesRepository(app).searchHistory)

        AppStart.tap(results, "Love at the Night Market")
        assertEquals(ReelSeriesDetailActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
    }

    /** Typing on while an older text's suggestions are slow to answer: the list keeps the newer text's. */
    @Test
    fun aLateAnswerForOlderTextLeavesTheNewerSuggestions() {
        val real = OnAppData.searchService
        // Delegates every call to the real service except suggestionKeywords for lo. That call
        // answers 2 s late, so the lo reply arrives after the lov one.
        val service = object : SearchService by real {
            override suspend fun suggestionKeywords(keyword: String, limit: Int): List<String> {
                if (keyword == "lo") { delay(2_000); return listOf("lobster") }
                return real.suggestionKeywords(keyword, limit)
            }
        }
        val input = MutableStateFlow("lo")
        // The view model is built directly so the test drives its input flow; the initial value lo
        // plays the first text typed.
        val vm = CombineSearchViewModel(input, PreferencesRepository(app), SearchRepository(service))
        // Reads the current keyword items once and keeps only the Keyword entries, dropping other
        // kinds of KeywordItem.
        val shown = { runBlocking { vm.keywordItems.first() }.filterIsInstance<KeywordItem.Keyword>().map { it.keyword } }
        Thread.sleep(800) // "lo" has waited out the 500 ms pause and is asked for
        input.value = "lov"
        val lov = listOf("Love in Hanoi", "Love at the Night Market")
        idleUntil(timeoutMs = 5_000, what = "suggestions for lov", state = shown) { shown() == lov }
        Thread.sleep(2_000) // the "lo" answer is due by now
        assertEquals(lov, shown())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1200dp") // a tall screen shows the whole expanded history
    fun historyIsMatchedByPrefixAndCleared() {
        // Six entries, so the collapsed list, which the assertion below expects to hold five,
        // leaves goal out.
        PreferencesRepository(app).searchHistory = listOf("revenge", "Love", "lobster", "kitchen", "drama", "goal")
        val search = open()
        val list = { search.findViewById<android.view.View>(R.id.rcvKeyword) }
        idleUntil(what = "history") { AppStart.shows(list(), "revenge") }
        assertFalse("six entries collapse to five", AppStart.shows(list(), "goal"))

        search.binding.edtSearch.setText("lo")
        // Typing lo must hide revenge while lobster stays, so history is filtered by the typed
        // prefix.
        idleUntil(what = "prefix matches") { AppStart.shows(list(), "lobster") && !AppStart.shows(list(), "revenge") }
        assertTrue(AppStart.shows(list(), "Love"))

        search.binding.edtSearch.setText("")
        idleUntil(what = "collapsed history") { AppStart.shows(list(), "revenge") }
        // The tap text is see_more with its first letter upper-cased. The expanded history then
        // offers remove_all.
        AppStart.tap(list, search.getString(R.string.see_more).replaceFirstChar { it.uppercase() })
        AppStart.tap(list, search.getString(R.string.remove_all))
        // "revenge" is also a trending keyword: "lobster" is history only
        idleUntil(what = "history cleared") { PreferencesRepository(app).searchHistory.isEmpty() && !AppStart.shows(list(), "lobster") }
    }
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
    fun moreSeriesResultsOpenOnTheirOwnScreenAndPage() {
        // A backend of its own, whose seed gains eight copies of reel-2 retitled Love Letter 1 to
        // 8. Together with Love at the Night Market, love then matches nine series.
        val more = AppStart.backend { seed ->
            val items = seed["items"] as JsonArray
            val reel = items.first { (it as JsonObject)["id"] == JsonPrimitive("reel-2") } as JsonObject
            seed["items"] = JsonArray(items + (1..8).map { JsonObject(reel + mapOf("id" to JsonPrimitive("reel-l$it"), "title" to JsonPrimitive("Love Letter $it"))) })
        }
        try {
            // Re-points the app at this backend after setUp pointed it at the default one.
            runBlocking { AppStart.pointAt(more); setUpOnAppData(app, more) }
            val search = open()
            search.binding.edtSearch.setText("love")
            search.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val results = { search.findViewById<android.view.View>(R.id.containerSearchResult) }
            idleUntil(what = "series row") { seriesRow(results()) != null }
            seriesRow(results())!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1) } // the user swipes the row to its end
            // rootView is the id the see-more cell is found by. It only shows once the row has
            // been scrolled to its end.
            idleUntil(what = "see more") { shownWithId(results(), R.id.rootView) != null }
            shownWithId(results(), R.id.rootView)!!.performClick()
            val list = AppStart.start(AppStart.nextStarted()!!).get()
            val titles = listOf("Love at the Night Market") + (1..8).map { "Love Letter $it" }
            idleUntil(what = "all nine series over two pages") { titles.all { AppStart.shows(list.window.decorView, it) } }
        } finally {
            // Stops the extra backend even when a wait fails; the default one is stopped by
            // @After.
            more.stop()
        }
    }

    /** The first horizontal row of results (the series section). */
    private fun seriesRow(v: android.view.View): androidx.recyclerview.widget.RecyclerView? = when {
        // Only a RecyclerView with a horizontal LinearLayoutManager counts. The depth-first walk
        // returns the first one met in child order.
        v is androidx.recyclerview.widget.RecyclerView && (v.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.orientation == androidx.recyclerview.widget.RecyclerView.HORIZONTAL -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { seriesRow(v.getChildAt(it)) }
        else -> null
    }
}
