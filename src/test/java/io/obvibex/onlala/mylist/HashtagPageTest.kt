package io.obvibex.onlala.mylist

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.After
import org.junit.Assert.assertEquals
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A hashtag page, opened with the intent a feed description's hashtag builds (ReelMediaViewHolder). */
@RunWith(RobolectricTestRunner::class)
class HashtagPageTest {
    private val backend = AppStart.backend { it.moreGoalShorts() }

    @After
    fun stop() = backend.stop()

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    fun gridOfTheHashtagsShortsThenAShortPlaysTheList() {
        runBlocking { AppStart.pointAt(backend); setUpOnAppData(app, backend); AppStart.signOut() }
        val intent = Intent(app, ProfileOrHashTagContentActivity::class.java)
            .putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(ProfileOrHashTagContentActivity.Extra(null, "#goal")))
        AppStart.freshWorkManager() // the reel screen preloads the next shorts
        val a = AppStart.start(intent).get() as FragmentActivity
        val page = { a.supportFragmentManager.find(TypesOrganizeFragment::class.java)!!.requireView() }
        // The header, then the grid row of the hashtag's shorts (thumbnails only): short-1, short-4, short-5.
        val thumb = { n: Int -> shownWithId(page(), n)?.takeIf { it.visibility == View.VISIBLE } }
        idleUntil(what = "hashtag header and grid", state = { dump(page()) + backend.store.graphQLCalls }) { AppStart.shows(page(), "#goal") && thumb(R.id.ivShortThumbnail3) != null }
        // The tapped short-4 plays, then comes the page's next short.
        thumb(R.id.ivShortThumbnail2)!!.performClick()
        assertEquals("short-5", playsShort(a, "short-4"))
    }
}
