package io.obvibex.onlala.domain

import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.constant.ActionType
import io.obvibex.onlala.domain.repositories.MenuRepository
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.Duration.Companion.minutes

class MenuCacheTest : AppLayerTest() {

    @Test
    fun menusAreCachedForThirtyMinutes() = runBlocking {
        val prefs: PreferencesRepository = inject("preferencesRepository")
        val menus = MenuRepository(OnAppData.homeService, prefs)
        val fetches = { backend.store.graphQLCalls.count { it == "getMenus" } }

        val first = menus.getMenus().getOrThrow()
        // Seed: five supported menus; the sixth (REEL_SERIES) is past the limit of five.
        assertEquals(listOf(ActionType.HOMEPAGE, ActionType.FOR_YOU, ActionType.FAVORITE, ActionType.REWARDS, ActionType.USER_PROFILE), first.map { it.actionType })
        assertEquals(1, fetches())

        // Within 30 minutes the cache answers.
        assertEquals(first, menus.getMenus().getOrThrow())
        assertEquals(1, fetches())

        // The code's clock is System.currentTimeMillis(): the cache is made 30 min + 1 ms older.
        val cached = prefs.cachedMenus!!
        prefs.cachedMenus = cached.copy(createdAt = cached.createdAt - 30.minutes.inWholeMilliseconds - 1)
        assertEquals(first, menus.getMenus().getOrThrow())
        assertEquals(2, fetches())
    }
}
