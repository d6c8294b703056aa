/*
 * Exercises the interactive service: each test signs in, acts on a content id through
 * OnAppData.interactiveService, then reads the effect back through getContentStatistics,
 * getComments or backend.store. The interactive property is a getter, so it reads
 * OnAppData.interactiveService anew at each use instead of holding one instance from construction
 * time.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.ReportType
import com.obvibex.io.onappdata.model.constant.CommentContentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Reactions, saved content, statistics, reports and comments. */
class InteractionTest : StandInTest() {
    private val interactive get() = OnAppData.interactiveService

    @Test
    fun likeAndUnlikeContent() = runBlocking {
        signIn(ALICE)
        assertTrue(interactive.likeContent("vod-1"))
        // liked reflects the signed-in caller, so the like just given by this user turns it true.
        assertTrue(interactive.getContentStatistics(listOf("vod-1")).single().liked)
        assertTrue(interactive.unlikeContent("vod-1"))
        // After the unlike the count is back to 0, so an unlike undoes exactly the one like given
        // here.
        assertEquals(0, interactive.getContentStatistics(listOf("vod-1")).single().likeCount)
    }

    @Test
    fun saveAndUnsaveContent() = runBlocking {
        signIn(ALICE)
        assertTrue(interactive.saveContent("reel-1"))
        assertTrue(interactive.getContentStatistics(listOf("reel-1")).single().isSavedContent)
        assertTrue(interactive.unsavedContent("reel-1"))
        assertFalse(interactive.getContentStatistics(listOf("reel-1")).single().isSavedContent)
    }

    @Test
    fun statisticsCountOtherUsersActivity() = runBlocking {
        signIn(BOB)
        interactive.likeContent("vod-2")
        interactive.addComment("vod-2", CommentContentType.VOD, "What a match")
        interactive.shareContent("vod-2")
        signIn(ALICE)
        // Statistics are keyed by contentId through associateBy, so the test does not depend on
        // the order the list comes back in.
        val stats = interactive.getContentStatistics(listOf("vod-2", "vod-1")).associateBy { it.contentId }
        val s = stats.getValue("vod-2")
        assertEquals(listOf(1, 1, 1), listOf(s.likeCount, s.commentCount, s.shareCount))
        // The three counts include the other user's like, comment and share, while liked stays
        // false because the user signed in afterwards did not like it.
        assertFalse(s.liked)
        assertEquals(0, stats.getValue("vod-1").likeCount)
    }

    @Test
    fun reportMessagesAndReport() = runBlocking {
        signIn(ALICE)
        val messages = interactive.getAvailableReportMessages(ReportType.CONTENT)
        assertEquals(listOf("rm-1", "rm-2"), messages.map { it.id })
        assertTrue(interactive.sendReport(messages[0].getReportRequest("vod-1", null)))
        // The stored report's contentId is compared as text, with any surrounding double quotes
        // trimmed.
        assertEquals("vod-1", backend.store.reports.single()["contentId"].toString().trim('"'))
    }

    @Test
    fun commentsAddListAndReact() = runBlocking {
        signIn(ALICE)
        val c = interactive.addComment("short-1", CommentContentType.SHORT, "Great goal")
        interactive.addComment("short-1", CommentContentType.SHORT, "Agreed", parentId = c.id)
        assertTrue(interactive.likeComment("short-1", c.id))
        val listed = interactive.getComments("short-1", pageSize = 10)
        val top = listed.single { it.id == c.id }
        assertEquals("Great goal", top.content)
        assertEquals(1, top.likeCount)
        // The reply added with parentId = c.id shows up as replyCount 1 on its parent.
        assertEquals(1, top.replyCount)
        assertTrue(interactive.unlikeComment("short-1", c.id))
        assertEquals(0, interactive.getComments("short-1", pageSize = 10).single { it.id == c.id }.likeCount)
    }
}
