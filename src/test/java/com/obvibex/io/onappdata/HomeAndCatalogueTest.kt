/*
 * Reads the home and catalogue endpoints without signing in and checks the ids of the seeded
 * menus, layouts, layout items, apps, studio profiles and shorts. Most assertions compare ordered
 * id lists, so they check the order the service returns items in, not just which items are
 * present.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.request.ProfileContentRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Home menus, layouts and items; studio profiles, shorts and profile content. */
class HomeAndCatalogueTest : StandInTest() {
    private val home get() = OnAppData.homeService

    @Test
    fun menusInOrder() = runBlocking {
        val menus = home.getMenus()
        assertEquals(listOf("menu-home", "menu-foryou", "menu-mylist", "menu-rewards", "menu-profile", "menu-reels"), menus.map { it.id })
        // Only the first menu has its sub-menus checked.
        assertEquals(listOf("menu-sport"), menus[0].subMenus?.map { it.id })
    }

    @Test
    fun layoutsOfAMenu() = runBlocking {
        val layouts = home.getLayoutsOfMenu("menu-home")
        assertEquals(listOf("lay-spotlight", "lay-shorts", "lay-apps", "lay-continue", "lay-top", "lay-watching", "lay-newsfeed"), layouts.map { it.id })
        assertEquals(listOf("t-drama"), layouts[0].tags?.map { it.id })
    }

    @Test
    fun itemsOfALayoutComeInPages() = runBlocking {
        // Paging example: the layout has six items. pageSize 4 returns the first four with
        // hasNextPage set.
        val first = home.getItemsOfLayout("lay-spotlight", pageSize = 4)
        assertEquals(listOf("vod-1", "vod-2", "reel-1", "reel-2"), first.data.map { it.id })
        assertTrue(first.pagingInfo.hasNextPage)
        // The pageContext from the first page is passed back to fetch the remaining two items, and
        // that last page reports no next page.
        val second = home.getItemsOfLayout("lay-spotlight", pageSize = 4, pageContext = first.pagingInfo.pageContext, menuId = "menu-home")
        assertEquals(listOf("short-1", "short-2"), second.data.map { it.id })
        assertFalse(second.pagingInfo.hasNextPage)
    }

    @Test
    fun appItemsOfALayout() = runBlocking {
        val apps = home.getAppItemsOfLayout("lay-apps")
        assertEquals(listOf("app-1", "app-2", "app-3"), apps.data.map { it.id })
        assertEquals("studio-a", apps.data[1].profile?.id)
    }

    @Test
    fun relatedContentSharesATag() = runBlocking {
        // vod-1 is excluded by id, leaving reel-2 as the only related item sharing t-romance.
        val related = home.getRelatedContent(listOf("t-romance"), hasAnyTags = true, excludedIds = setOf("vod-1"))
        assertEquals(listOf("reel-2"), related.data.map { it.id })
    }

    @Test
    fun studioProfileDetailAndStats() = runBlocking {
        assertEquals("Sunrise Studio", home.getDetailProfile("studio-a")?.name)
        val stats = home.getProfileStats("studio-a")!!
        // The profile statistics give six published contents and three linked products for
        // studio-a.
        assertEquals(6L, stats.totalPublishedContents)
        assertEquals(3L, stats.totalProductLinked)
    }

    @Test
    fun shortsByProfile() = runBlocking {
        // Only studio-b's shorts are returned, in the order short-2 then short-3.
        assertEquals(listOf("short-2", "short-3"), home.getShortsByProfileId("studio-b").data.map { it.id })
    }

    @Test
    fun shortsByHashtagName() = runBlocking {
        assertEquals(listOf("short-1"), home.getShortsByHashtagName("#goal").data.map { it.id })
    }

    @Test
    fun profileContentSearchGroupsByFormat() = runBlocking {
        // Filtering to SHORT and studio-b yields one format group. Its items are compared as a
        // set, so their order is not checked.
        val res = home.getProfileContent(ProfileContentRequest(formatContents = listOf(FormatContent.SHORT), profileIds = listOf("studio-b")))!!
        assertEquals(listOf(FormatContent.SHORT), res.contents.map { it.formatContent })
        assertEquals(setOf("short-2", "short-3"), res.contents[0].items.map { it.id }.toSet())
    }
}
