package io.obvibex.onlala.mylist

import android.view.View
import android.view.ViewGroup
import io.obvibex.onlala.start.AppStart
import kotlinx.serialization.json.jsonArray

/** The shown item view of [list] (a RecyclerView, searched through nested ones) that holds [text]. */
fun itemWith(list: View, text: String): View? {
    if (!list.isShown) return null
    if (list is androidx.recyclerview.widget.RecyclerView) {
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            itemWith(child, text)?.let { return it }
            if (AppStart.shows(child, text)) return child
        }
        return null
    }
    if (list is ViewGroup) for (i in 0 until list.childCount) itemWith(list.getChildAt(i), text)?.let { return it }
    return null
}

/** Waits for the item holding [text] under [root] and taps its view [id] (the item's tap target). */
fun tapItem(root: () -> View, text: String, id: Int) {
    AppStart.idleUntil(what = "item '$text'") { itemWith(root(), text) != null }
    itemWith(root(), text)!!.findViewById<View>(id).performClick()
}

/** The first fragment of class [cls] in this manager or any nested one. */
fun <T : androidx.fragment.app.Fragment> androidx.fragment.app.FragmentManager.find(cls: Class<T>): T? =
    fragments.firstNotNullOfOrNull { f -> if (cls.isInstance(f)) cls.cast(f) else f.childFragmentManager.find(cls) }

/** The first shown view with [id] under [root]. */
fun shownWithId(root: View, id: Int): View? = when {
    !root.isShown -> null
    root.id == id -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownWithId(root.getChildAt(it), id) }
    else -> null
}

/** Two more shorts of studio-a tagged #goal, after short-1 in the seed: short-4 and short-5. */
fun MutableMap<String, kotlinx.serialization.json.JsonElement>.moreGoalShorts() {
    this["items"] = kotlinx.serialization.json.JsonArray(this["items"]!!.jsonArray + (4..5).map { n ->
        kotlinx.serialization.json.Json.parseToJsonElement("""{"id":"short-$n","__typename":"Short","title":"Goal $n","formatContent":"SHORT",
            "publishAt":1700000000000,"_profile":"studio-a","_hashtags":["h-goal"]}""")
    })
}

/** Waits for the reel screen of [a] to play short [id] (its player given the short's URL); the id of the item after it. */
fun playsShort(a: androidx.fragment.app.FragmentActivity, id: String): String? {
    val reel = { a.supportFragmentManager.find(io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment::class.java) }
    val items = { reel()?.viewModel?.reelItems?.value.orEmpty().map { it.item.id } }
    val holder = { reel()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(io.obvibex.onlala.R.id.rcvReelMedia)?.findViewHolderForAdapterPosition(items().indexOf(id)) }
    AppStart.idleUntil(what = "$id plays", state = { "items=${items()} playing=${reel()?.viewModel?.playingReelItem?.id}" }) {
        reel()?.viewModel?.playingReelItem?.id == id && holder()?.itemView?.let { io.obvibex.onlala.reels.playedUrl(it) }?.contains("/media/$id/") == true
    }
    return items().getOrNull(items().indexOf(id) + 1)
}
