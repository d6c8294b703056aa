package io.obvibex.onlala.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obvibex.io.onappdata.OnAppData
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.obvibex.io.onappdata.giveNetworkInternet
import stubs.backend.StandInBackend
import stubs.backend.remoteConfigUrl
import java.io.File
import java.time.Duration

/**
 * Starts the app the way the host does, against a stand-in backend: the remote-config URL is the
 * backend's, the network has the INTERNET capability, and the launcher activity is built.
 * Used by the start tests and by the README's start run.
 */
object AppStart {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** A stand-in backend on seed.json with [change] applied to the parsed seed (for branch tests). */
    fun backend(change: (MutableMap<String, JsonElement>) -> Unit = {}): StandInBackend {
        val seed = Json.parseToJsonElement(File("stubs/backend/seed.json").readText()) as JsonObject
        val changed = seed.toMutableMap().also(change)
        val file = File.createTempFile("seed", ".json").apply {
            deleteOnExit(); writeText(JsonObject(changed).toString())
        }
        return StandInBackend(file).apply { start() }
    }

    /** Points the app at [backend] and gives Robolectric's network the INTERNET capability. */
    fun pointAt(backend: StandInBackend) {
        System.setProperty("onlala.remoteConfigUrl", backend.remoteConfigUrl())
        giveNetworkInternet(app)
    }

    /** Idles the main looper until [done] holds (the app works on Dispatchers.IO/Default too). */
    fun idleUntil(timeoutMs: Long = 60_000, what: String = "condition", state: () -> Any? = { null }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            looper.idleFor(Duration.ofMillis(100))
            if (done()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what" + (state()?.let { ": $it" } ?: ""))
            Thread.sleep(10)
        }
    }

    /**
     * A WorkManager on this test's Application (the app's video preloader enqueues work), as the
     * merged manifest's startup provider gives the app one at process start: Robolectric makes an
     * Application per test while WorkManager's instance is process-wide. Work runs in this process.
     */
    fun freshWorkManager(context: Application = app) {
        val config = androidx.work.Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()
        androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(
            context, config, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(config.taskExecutor)))
    }

    fun launch(): ActivityController<out Activity> {
        freshWorkManager()
        // A device has its ANDROID_ID (the app's device id, OnAuth.deviceId); Robolectric's settings start without one.
        val resolver = app.contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e67")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launcher.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, launcher).setup().also { shown(it.get()) }
    }

    /**
     * Makes the activity's window app-visible, as the host's window manager does on resume
     * (Robolectric leaves it GONE, so the splash's Lottie animation would never play or end).
     */
    private fun shown(a: Activity) {
        val root = a.window.decorView
        val vri = root.viewRootImpl
        if (root.windowVisibility != View.VISIBLE && vri != null) {
            vri.javaClass.getDeclaredMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(vri, true)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starts the app from its launcher on [backend] with the seed's latest terms version accepted,
     * follows Splash to Main and waits until Main has bound its bottom-nav menus.
     */
    fun toMain(backend: StandInBackend): ActivityController<out Activity> {
        // the seed's latest terms version (the config's first) counts as accepted
        val terms = (backend.store.seed["remoteConfigData"] as? JsonObject)?.get("termConditions") as? JsonObject
        val latest = ((terms?.get("versions") as? kotlinx.serialization.json.JsonArray)?.firstOrNull() as? kotlinx.serialization.json.JsonPrimitive)?.content
        io.obvibex.onlala.domain.repositories.PreferencesRepository(app).acceptedTCVersion = latest ?: "1.0"
        pointAt(backend)
        val splash = launch().get()
        idleUntil(what = "splash done") { splash.isFinishing }
        val main = start(nextStarted()!!)
        val nav = main.get().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(
            io.obvibex.onlala.R.id.bottomNavMain)
        idleUntil(what = "menus bound") { nav.menu.size() > 0 || !nav.isShown }
        return main
    }

    /**
     * The next activity the app started, or null. The system's permission dialog (the home tab asks
     * for the notification permission when it is ready) is not one of the app's screens: skipped.
     */
    fun nextStarted(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.action != android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** Builds the activity an intent names, as the host would start it. */
    fun start(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().also { shown(it.get()) }
    }

    /** The visible texts of a view tree, in drawing order. */
    fun visibleTexts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first shown text view under [root] whose text is [text] (or starts with it, with [prefix]). */
    fun textView(root: View, text: String, prefix: Boolean = false): TextView? = when {
        !root.isShown -> null
        root is TextView && (root.text.toString() == text || prefix && root.text.startsWith(text)) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text, prefix) }
        else -> null
    }

    fun shows(root: View, text: String) = textView(root, text) != null

    /** Waits until [text] shows under [root], then taps it or its nearest clickable parent. */
    fun tap(root: () -> View, text: String) {
        idleUntil(what = "\"$text\" shown") { shows(root(), text) }
        var v: View = textView(root(), text)!!
        while (!v.isClickable && !v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        Thread.sleep(310) // the app's throttled click listeners drop taps within 300 ms
        v.performClick()
    }

    /** Signs the SDK and the app's global state out (their singletons outlive Robolectric's per-test state). */
    suspend fun signOut() {
        if (OnAppData.config.aa.isNotEmpty()) OnAppData.aaService.logout()
        io.obvibex.onlala.common.CommonState.changeSignInState(com.obvibex.io.onappdata.model.constant.SignInState.NONE, null)
    }
}
