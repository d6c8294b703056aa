package io.obvibex.onlala.mylist

import android.view.View
import android.view.ViewGroup
import io.obvibex.onlala.start.AppStart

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
