package io.obvibex.onlala.mylist

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import stubs.backend.StandInBackend

/** Alice's fact on [modelId] as the app's own post leaves it; [detailId] is the item posted as its modelDetail. */
fun StandInBackend.aliceFact(modelId: String, type: String, detailId: String = modelId, modelType: String = "REEL_SERIES") {
    store.users.getValue("user-alice").facts += JsonObject(mapOf(
        "id" to JsonPrimitive("f-$type-$modelId"), "modelId" to JsonPrimitive(modelId), "factType" to JsonPrimitive(type),
        "modelType" to JsonPrimitive(modelType), "modelDetail" to store.render(store.item(detailId)!!, null),
        "lastModified" to JsonPrimitive(store.now()), "expiredAt" to JsonPrimitive(0)))
}

/** Main with alice signed in and its "My List" bottom-nav item selected, as a tap on it does. */
fun myListOf(backend: StandInBackend): FragmentActivity {
    runBlocking { setUpOnAppData(app, backend); OnAppData.aaService.login("alice-id-token", true) }
    val main = AppStart.toMain(backend).get() as FragmentActivity
    val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavMain)
    nav.selectedItemId = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == "My List" }.itemId
    return main
}

/** For failure messages: each RecyclerView under [v] with its item count and shown flag, then the visible texts. */
fun dump(v: android.view.View): String {
    val rcvs = mutableListOf<String>()
    fun walk(x: android.view.View) {
        if (x is androidx.recyclerview.widget.RecyclerView) rcvs += "${runCatching { x.resources.getResourceEntryName(x.id) }.getOrDefault("?")}:${x.adapter?.itemCount}/${x.childCount}/${x.isShown}"
        if (x is android.view.ViewGroup) (0 until x.childCount).forEach { walk(x.getChildAt(it)) }
    }
    walk(v)
    return "shown=${v.isShown} rcvs=$rcvs texts=${AppStart.visibleTexts(v)}"
}
