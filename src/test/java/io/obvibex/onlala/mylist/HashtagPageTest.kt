package io.obvibex.onlala.mylist

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeFragment
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.After
import org.junit.Assert.assertNull
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 4: a hashtag page, opened with the intent a feed description's hashtag builds (ReelMediaViewHolder). */
@RunWith(RobolectricTestRunner::class)
class HashtagPageTest {
    private val backend = AppStart.backend()

    @After
    fun stop() = backend.stop()

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    fun gridOfTheHashtagsShortsThenAShortPlaysTheList() {
        runBlocking { AppStart.pointAt(backend); setUpOnAppData(app, backend); AppStart.signOut() }
        val intent = Intent(app, ProfileOrHashTagContentActivity::class.java)
            .putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(ProfileOrHashTagContentActivity.Extra(null, "#goal")))
        val a = AppStart.start(intent).get() as FragmentActivity
        val page = { a.supportFragmentManager.find(TypesOrganizeFragment::class.java)!!.requireView() }
        // The header, then the grid row of the hashtag's shorts (thumbnails only): #goal has one, short-1.
        val thumb = { n: Int -> shownWithId(page(), n)?.takeIf { it.visibility == View.VISIBLE } }
        idleUntil(what = "hashtag header and grid", state = { dump(page()) + backend.store.graphQLCalls }) { AppStart.shows(page(), "#goal") && thumb(R.id.ivShortThumbnail1) != null }
        assertNull(thumb(R.id.ivShortThumbnail2))
        thumb(R.id.ivShortThumbnail1)!!.performClick()
        idleUntil(what = "reels of the list") { a.supportFragmentManager.find(ReelMediaFragment::class.java) != null }
    }
}
