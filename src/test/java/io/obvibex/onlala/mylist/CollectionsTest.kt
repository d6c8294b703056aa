/*
 * Follows a collection's life from the Collection tab of My list. The backend is seeded with a
 * liked reel, a watched episode and a "Saved" collection. A new collection is created, and one
 * item each from the selection sheet's Saved, Like and Watching tabs is added. The collection is
 * then deleted through the actions and confirm sheets. Each step is checked against alice's
 * collections in the backend store, with idleUntil waiting wherever the screen or the store
 * changes later.
 */
package io.obvibex.onlala.mylist

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.playlist.PlaylistFragment
import io.obvibex.onlala.presentation.playlist.collection.CollectionContentFragment
import io.obvibex.onlala.presentation.playlist.collection_pages.creation.CollectionCreationFragment
import io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailActivity
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionFragment
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionsBottomDialogFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.UserCollection

/** Collections, from My list's Collection tab (alice signed in). */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    private val backend = AppStart.backend()
    /**
     * A getter, so each read fetches alice from the current store. getValue throws if user-alice
     * is missing.
     */
    private val alice get() = backend.store.users.getValue("user-alice")

    @After
    fun stop() = backend.stop()

    /**
     * Returns a lambda, so each call looks the fragment up again and gets its current view. The !!
     * fails if the fragment is absent.
     */
    private fun <T : Fragment> FragmentActivity.view(cls: Class<T>): () -> View = { supportFragmentManager.find(cls)!!.requireView() }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    fun createThenAddFromSavedLikedAndWatchingThenDelete() {
        backend.aliceFact("reel-2", "LIKED")
        // The watching fact names reel-1 with the detail reel-1-ep2, and the expected keys below
        // show the episode id is what gets added.
        backend.aliceFact("reel-1", "WATCHING", detailId = "reel-1-ep2")
        // The Saved collection is keyed by alice's user id and holds vod-1 as the store renders
        // it. It is the only collection left after the delete.
        alice.collections["user-alice"] = UserCollection("user-alice", "Saved", backend.store.now()).apply {
            items["vod-1"] = backend.store.render(backend.store.item("vod-1")!!, null)
        }
        val main = myListOf(backend)
        AppStart.tap(main.view(PlaylistFragment::class.java), main.getString(R.string.collection))
        val create = { main.view(CollectionContentFragment::class.java)().findViewById<View>(R.id.llCreateCollection) }
        idleUntil(what = "create row") { create().isShown }
        create().performClick()
        idleUntil(what = "creation sheet") { main.supportFragmentManager.find(CollectionCreationFragment::class.java)?.view != null }
        val creation = main.view(CollectionCreationFragment::class.java)
        creation().findViewById<EditText>(R.id.edtInput).setText("Road trip")
        creation().findViewById<View>(R.id.btnSave).performClick()
        var open: android.content.Intent? = null
        // Polls started intents until one targets CollectionDetailActivity and keeps it in open.
        // Other intents are discarded.
        idleUntil(what = "detail opened") { open = AppStart.nextStarted()?.takeIf { it.component?.className == CollectionDetailActivity::class.java.name }; open != null }
        val road = alice.collections.values.single { it.name == "Road trip" }

        val detail = AppStart.start(open!!).get() as CollectionDetailActivity
        AppStart.tap({ detail.window.decorView }, detail.getString(R.string.add_video)) // the empty collection's action
        idleUntil(what = "selection sheet") { detail.supportFragmentManager.find(CollectionSelectionFragment::class.java)?.view != null }
        val sheet = detail.view(CollectionSelectionFragment::class.java)
        tapItem(sheet, "Love in Hanoi", R.id.vClickable) // the Saved tab
        AppStart.tap(sheet, detail.getString(R.string.like))
        tapItem(sheet, "Love at the Night Market", R.id.vClickable)
        AppStart.tap(sheet, detail.getString(R.string.general_watching))
        tapItem(sheet, "The Heiress Returns", R.id.vClickable)
        // The add button's label carries the count of picked items, here 3.
        AppStart.tap(sheet, "${detail.getString(R.string.add_video)} (3)")
        // vod-1 comes from Saved, reel-2 from Like and the episode reel-1-ep2 from Watching.
        idleUntil(what = "added") { road.items.keys == setOf("vod-1", "reel-2", "reel-1-ep2") }
        idleUntil(what = "detail lists them") { AppStart.shows(detail.findViewById(R.id.collectionContent), "Love at the Night Market") }

        detail.findViewById<View>(R.id.btnMoreActions).performClick()
        idleUntil(what = "actions") { detail.supportFragmentManager.find(ActionsBottomDialogFragment::class.java)?.view != null }
        AppStart.tap(detail.view(ActionsBottomDialogFragment::class.java), detail.getString(R.string.delete_collection))
        idleUntil(what = "confirm") { detail.supportFragmentManager.find(ConfirmBottomDialogFragment::class.java)?.view != null }
        detail.view(ConfirmBottomDialogFragment::class.java)().findViewById<View>(R.id.btnPositive).performClick()
        // Deleting removes the collection's id from alice's map and closes the detail screen.
        idleUntil(what = "deleted and closed") { road.id !in alice.collections && detail.isFinishing }
        assertEquals(setOf("user-alice"), alice.collections.keys)
    }
}
