/*
 * Tests the fact service (likes, reminders, watch progress, cold-start tags) and the user
 * collection service. Most tests sign in, create what they need, and read it back through a
 * different call, so each one checks a write path and a read path together. Only the cold-start
 * test looks at the backend store directly, to see which facts the SDK posted when the user signed
 * in.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.Tag
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.request.UpdateCollectionsRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Facts and recommendation scoring; user collections. */
class FactAndCollectionTest : StandInTest() {
    /**
     * These are getters, so each access reads the service from OnAppData at that moment instead of
     * capturing it when the test instance is built.
     */
    private val facts get() = OnAppData.factService
    private val collections get() = OnAppData.userCollectionService

    @Test
    fun addAFactAndSearchByType() = runBlocking {
        signIn(ALICE)
        val vod = OnAppData.homeService.getDetailVod("vod-1")!!
        val fact = facts.postFact("vod-1", FactType.LIKED, FactModelType.VOD, vod)
        assertEquals(FactType.LIKED, fact.factType)
        facts.postFact("vod-1", FactType.REMIND, FactModelType.VOD, vod)
        // Filtering by LIKED leaves out the REMIND fact on the same vod, so exactly one LIKED fact
        // on vod-1 remains.
        val liked = facts.searchFacts(null, emptyList(), FactType.LIKED, null, 10, null)
        assertEquals(listOf("vod-1"), liked.data.map { it.modelId })
        assertEquals(listOf(FactType.LIKED), liked.data.map { it.factType })
    }

    @Test
    fun deleteAFact() = runBlocking {
        signIn(ALICE)
        val vod = OnAppData.homeService.getDetailVod("vod-2")!!
        facts.postFact("vod-2", FactType.REMIND, FactModelType.VOD, vod)
        // deleteFact returns true on success. Afterwards getFact finds nothing for that id and
        // type.
        assertTrue(facts.deleteFact(listOf("vod-2"), FactType.REMIND, FactModelType.VOD))
        assertTrue(facts.getFact(listOf("vod-2"), FactType.REMIND, null).isEmpty())
    }

    @Test
    fun timeWatchedComesBackInContinueWatching() = runBlocking {
        signIn(ALICE)
        // The value is set on the vod before the WATCHING fact is posted, and the continue layout
        // must return it unchanged as a Long.
        val vod = OnAppData.homeService.getDetailVod("vod-1")!!.apply { timeWatched = 30_000 }
        facts.postFact("vod-1", FactType.WATCHING, FactModelType.VOD, vod)
        val cont = OnAppData.homeService.getItemsOfLayout("lay-continue")
        assertEquals(listOf("vod-1"), cont.data.map { it.id })
        assertEquals(30_000L, cont.data[0].timeWatched)
    }

    @Test
    fun coldStartTagsAreSentAsInterestedTagIdsAndPostedOnLogin() = runBlocking {
        // The tags are set before anyone signs in. The spotlight layout with pageSize 2 then
        // returns vod-2 and short-1, and a later sign-in posts the tag as a COLDSTART fact.
        OnAppData.recommendationService.setColdStartTags(listOf(Tag(id = "t-sport", name = "Football")))
        val items = OnAppData.homeService.getItemsOfLayout("lay-spotlight", pageSize = 2)
        assertEquals(listOf("vod-2", "short-1"), items.data.map { it.id })
        signIn(BOB)
        val posted = backend.store.users.getValue("user-bob").facts
        // trim('"') strips the surrounding quote characters from the text of the stored values
        // before they are compared.
        assertEquals(listOf("t-sport" to "COLDSTART"), posted.map { it["modelId"].toString().trim('"') to it["factType"].toString().trim('"') })
    }

    @Test
    fun listCollections() = runBlocking {
        signIn(ALICE)
        collections.createCollection("Weekend")
        val list = collections.getCollections(pageSize = 10, pageContext = null)
        // The names are compared as a set, so listing order is not checked. Saved exists alongside
        // the newly created collection.
        assertEquals(setOf("Weekend", "Saved"), list.data.map { it.name }.toSet())
    }

    @Test
    fun createCollection() = runBlocking {
        signIn(ALICE)
        val c = collections.createCollection("Dramas")
        assertEquals("Dramas", c.name)
        // A new collection starts with zero items.
        assertEquals(0, c.totalItem)
    }

    @Test
    fun getCollection() = runBlocking {
        signIn(ALICE)
        val c = collections.createCollection("Dramas")
        assertEquals("Dramas", collections.getCollection(c.id)?.name)
    }

    @Test
    fun updateCollectionsOfAnItem() = runBlocking {
        signIn(ALICE)
        val a = collections.createCollection("A")
        val b = collections.createCollection("B")
        val reel = OnAppData.reelService.getReel("reel-1")
        collections.addItemsToCollection(a.id, listOf(reel))
        // Judged by the result, the first list of the request holds the collection the reel is
        // added to (b) and the second the one it leaves (a).
        assertTrue(collections.updateCollectionsWithItemId("reel-1", UpdateCollectionsRequest(listOf(b.id), listOf(a.id), reel)))
        assertEquals(listOf(b.id), collections.getCollectionsByItem("reel-1"))
    }

    @Test
    fun deleteCollection() = runBlocking {
        signIn(ALICE)
        val c = collections.createCollection("Old")
        collections.deleteCollection(c.id)
        // Deletion is checked through the listing: the collection must simply be absent from it.
        assertNull(collections.getCollections(pageSize = 10, pageContext = null).data.firstOrNull { it.id == c.id })
    }

    @Test
    fun itemsOfACollection() = runBlocking {
        signIn(ALICE)
        val c = collections.createCollection("Mix")
        assertTrue(collections.addItemsToCollection(c.id, listOf(OnAppData.homeService.getDetailVod("vod-1")!!, OnAppData.reelService.getReel("reel-2"))))
        val items = collections.getItemOfCollection(c.id, 10, null)
        // The items come back with reel-2 before vod-1, the reverse of the order they were added
        // in. totalItem counts both.
        assertEquals(listOf("reel-2", "vod-1"), items.data.map { it.modelId })
        assertEquals(2, collections.getCollection(c.id)?.totalItem)
    }

    @Test
    fun collectionIdsOfItems() = runBlocking {
        signIn(ALICE)
        val c = collections.createCollection("Mix")
        collections.addItemsToCollection(c.id, listOf(OnAppData.homeService.getDetailVod("vod-1")!!))
        val byItem = collections.getCollectionsByItemIds(listOf("vod-1", "vod-2")).associate { it.itemId to it.collections }
        // An item that belongs to no collection is still returned, with an empty list.
        assertEquals(mapOf("vod-1" to listOf(c.id), "vod-2" to emptyList<String>()), byItem)
    }
}
