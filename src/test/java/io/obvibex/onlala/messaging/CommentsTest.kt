/*
 * Drives the comment sheet against the test backend. sheetOn signs alice in and shows a
 * CommentBottomSheetFragment over Main, and post types and sends a message. Each test then polls
 * the views and the backend store with idleUntil. One test posts, likes and reports a comment and
 * checks what the store records. The other disables comments on an item and checks that the
 * refused post finishes Main and starts ForbiddenActivity.
 */
package io.obvibex.onlala.messaging

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.OnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.comment.CommentBottomSheetFragment
import io.obvibex.onlala.presentation.comment.CommentFragment
import io.obvibex.onlala.presentation.forbidden.ForbiddenActivity
import io.obvibex.onlala.presentation.widgets.dialog.report.ReportDialogFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Comments, and the 403 join. Nothing in the app opens the comment sheet (no
 * view or action sends ItemActionType.COMMENT), so it is shown over Main with the Extra it defines.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own backend and
     * store.
     */
    private val backend = AppStart.backend()

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    /**
     * Logs in before the sheet exists. The Extra gets the content's JSON (id, typename and format)
     * and 0. Returns the one child CommentFragment, and single() fails if there are none or
     * several.
     */
    private fun sheetOn(main: FragmentActivity, contentId: String): CommentFragment {
        runBlocking { OnAppData.aaService.login("alice-id-token", true) }
        val sheet = CommentBottomSheetFragment().apply {
            arguments = CommentBottomSheetFragment.Extra("""{"id":"$contentId","__typename":"Short","formatContent":"SHORT"}""", 0).args()
        }
        sheet.show(main.supportFragmentManager, CommentBottomSheetFragment.TAG)
        // show() only commits the transaction, so the child fragment and its view exist only after
        // the looper has run.
        idleUntil(what = "comment fragment") { sheet.isAdded && sheet.childFragmentManager.fragments.any { it is CommentFragment && it.view != null } }
        return sheet.childFragmentManager.fragments.filterIsInstance<CommentFragment>().single()
    }

    private fun post(f: CommentFragment, text: String) {
        f.requireView().findViewById<EditText>(R.id.edtMessage).setText(text)
        f.requireView().findViewById<View>(R.id.btnSend).performClick()
    }

    @Test
    fun listPostLikeAndReportAComment() {
        val main = AppStart.toMain(backend).get() as FragmentActivity
        val f = sheetOn(main, "short-1")
        val rv = f.requireView().findViewById<RecyclerView>(R.id.rvComment)
        // The padding checks trimming: the store must hold exactly "Great goal".
        post(f, "  Great goal  ")
        // Waits for both the adapter count and a laid-out child, because the row's views are read
        // next.
        idleUntil(what = "comment posted and listed") { rv.adapter!!.itemCount == 1 && rv.childCount == 1 }
        val stored = backend.store.comments.single()
        assertEquals("Great goal", (stored["content"] as JsonPrimitive).content)
        assertEquals("short-1", (stored["contentId"] as JsonPrimitive).content)
        val row = rv.getChildAt(0)
        assertEquals("Great goal", row.findViewById<TextView>(R.id.tvMessage).text.toString())

        row.findViewById<View>(R.id.tvLike).performClick()
        val id = (stored["id"] as JsonPrimitive).content
        // Likes are stored under the comment's id, and the set must hold exactly alice's user id.
        idleUntil(what = "comment liked") { backend.store.commentLikes[id].orEmpty() == setOf("user-alice") }

        row.findViewById<View>(R.id.tvReport).performClick()
        idleUntil(what = "report sheet") { (f.childFragmentManager.findFragmentByTag(ReportDialogFragment.TAG) as? ReportDialogFragment)?.view != null }
        val report = f.childFragmentManager.findFragmentByTag(ReportDialogFragment.TAG)!!.requireView()
        val reasons = report.findViewById<RecyclerView>(R.id.rvReportMessage)
        // A comment report offers exactly two reasons, and the "Spam" one is picked by its text.
        idleUntil(what = "comment report reasons") { reasons.childCount == 2 }
        (0 until 2).map { reasons.getChildAt(it) as TextView }.single { it.text.toString() == "Spam" }.performClick()
        // Send stays disabled until a reason is chosen.
        idleUntil(what = "reason picked") { report.findViewById<View>(R.id.btnSend).isEnabled }
        report.findViewById<View>(R.id.btnSend).performClick()
        idleUntil(what = "report sent") { backend.store.reports.isNotEmpty() }
        assertEquals(id, (backend.store.reports.single()["commentId"] as JsonPrimitive).content)
    }

    /** A 403 (comments disabled on the content) reaches OnAppData's request-error listener: Main gives way to ForbiddenActivity, which shows its title and message. */
    @Test
    fun forbiddenAnswerOpensTheForbiddenScreen() {
        val main = AppStart.toMain(backend).get() as FragmentActivity
        // Replaces short-2's stored JSON with a copy whose enableComment is false.
        backend.store.items["short-2"] = JsonObject(backend.store.items["short-2"]!! + ("enableComment" to JsonPrimitive(false)))
        // Drains the intents Main has already started, so the next nextStarted returns the one
        // caused by the refused post.
        while (AppStart.nextStarted() != null) Unit
        post(sheetOn(main, "short-2"), "hello")
        idleUntil(what = "main finished") { main.isFinishing }
        // The refused post leaves no comment in the store.
        assertTrue(backend.store.comments.isEmpty())
        val next = AppStart.nextStarted()!!
        assertEquals(ForbiddenActivity::class.java.name, next.component!!.className)
        val denied = AppStart.start(next).get()
        for (text in listOf(R.string.access_denied_title, R.string.access_denied_message))
            assertTrue(AppStart.shows(denied.window.decorView, denied.getString(text)))
    }
}
