package io.obvibex.onlala.reels

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.obvibex.onlala.presentation.home.HomeItem
import io.obvibex.onlala.presentation.home.HomePageAdapter
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelDialogFragment
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.idleUntil
import io.obvibex.player.core.MediaPlayerView
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubs.backend.StandInBackend

/* Lookups and seed changes shared by the home, feed and series-detail screen tests of this folder. */

/** Every view of class [cls] under [root], [root] included. */
fun <T : View> views(root: View, cls: Class<T>): List<T> =
    (if (cls.isInstance(root)) listOf(cls.cast(root)!!) else emptyList()) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), cls) } } ?: emptyList())

/** The activity's fragments and all their nested ones. */
fun fragments(a: FragmentActivity): List<Fragment> {
    fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)
    return a.supportFragmentManager.fragments.flatMap(::all)
}

/** The URL a player under [root] was handed, once one was. */
fun playedUrl(root: View): String? = views(root, MediaPlayerView::class.java)
    .firstNotNullOfOrNull { it.player?.currentMediaItem?.localConfiguration?.uri?.toString() }

/** [v] or its first descendant with a click listener. */
fun firstClickable(v: View): View? = if (v.hasOnClickListeners()) v else
    (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstClickable(g.getChildAt(it)) } }

/** The inner list of the home row showing layout [layoutId], scrolled into view. */
fun homeRow(rcv: RecyclerView, layoutId: String): RecyclerView {
    val adapter = rcv.adapter as HomePageAdapter
    val pos = { adapter.currentList.indexOfFirst { (it as? HomeItem.LayoutItem)?.layout?.id == layoutId } }
    idleUntil(what = "$layoutId row") { pos() >= 0 }
    rcv.scrollToPosition(pos())
    idleUntil(what = "$layoutId row shown") { rcv.findViewHolderForAdapterPosition(pos()) != null }
    val inner = views(rcv.findViewHolderForAdapterPosition(pos())!!.itemView, RecyclerView::class.java).first()
    idleUntil(what = "$layoutId items") { inner.childCount > 0 }
    return inner
}

/** Replaces the entry [id] of the seed's [list] with [change] of it. */
fun MutableMap<String, JsonElement>.edit(list: String, id: String, change: (JsonObject) -> JsonObject) {
    this[list] = JsonArray(this[list]!!.jsonArray.map { if (it.jsonObject["id"]?.jsonPrimitive?.content == id) change(it.jsonObject) else it })
}

/** Puts the seed's vertical tall grid (lay-reels) on the home menu. */
fun MutableMap<String, JsonElement>.tallGridOnHome() =
    edit("menus", "menu-home") { JsonObject(it + ("_layoutIds" to JsonArray(it["_layoutIds"]!!.jsonArray + JsonPrimitive("lay-reels")))) }

/** Main on [b], then a tap on the first item of the home's tall grid: the upcoming dialog's view it opens. */
fun upcomingFromHome(b: StandInBackend): View {
    val main = AppStart.toMain(b).get() as FragmentActivity
    val inner = homeRow(main.findViewById(R.id.rcvHomepage), "lay-reels")
    while (AppStart.nextStarted() != null) Unit
    firstClickable(inner.getChildAt(0))!!.performClick()
    idleUntil(what = "upcoming dialog") { fragments(main).any { it is UpcomingReelDialogFragment && it.view != null } }
    return fragments(main).first { it is UpcomingReelDialogFragment }.requireView()
}

/** The seed field giving series [id] a trailer (a related video with its own link). */
fun trailer(id: String) = "relatedVideos" to Json.parseToJsonElement(
    """[{"id":"tr-$id","linkPlay":{"id":"lp-tr-$id","videoUrl":"{base}/media/tr-$id/index.m3u8"}}]""")
