package io.obvibex.onlala.settings

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.presentation.app_setting.AppSettingActivity
import io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingActivity
import io.obvibex.onlala.presentation.language.LanguageSettingActivity
import io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageActivity
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.profile.section.about_app.AboutAppActivity
import io.obvibex.onlala.presentation.profile.section.feedback.FeedbackActivity
import io.obvibex.onlala.extensions.openBrowser
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The settings screens, each opened with the plain intent the profile rows build. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The support block feeds the feedback screen's mail, phone and chat rows. The inappWebView
     * entry lists a URL that opens in the app's web view and a redirect URL that closes it.
     */
    private val backend = AppStart.backend { seed ->
        val rc = seed["remoteConfigData"] as JsonObject
        seed["remoteConfigData"] = JsonObject(rc + mapOf(
            "support" to JsonObject(mapOf("email" to JsonPrimitive("help@example.com"),
                "phone" to JsonPrimitive("19001234"), "zalo" to JsonPrimitive("123456"))),
            "inappWebView" to kotlinx.serialization.json.JsonArray(listOf(JsonObject(mapOf(
                "webViewUrl" to JsonPrimitive("https://games.example/spin"),
                "redirectUrls" to JsonObject(mapOf("done" to JsonPrimitive("https://games.example/close?status=ok")))))))))
    }

    @After
    fun stop() {
        // The cached device language outlasts the test, so a run that switched it, as the language
        // test does, is put back to "en".
        if (OnAppData.getDeviceLanguage() != "en") OnAppData.cacheDeviceLanguage("en")
        backend.stop()
    }

    private fun setUp() = runBlocking { AppStart.pointAt(backend); setUpOnAppData(app, backend) }

    /**
     * The cast is unchecked; a wrong class would only fail where the result is used.
     */
    private fun <T : FragmentActivity> open(cls: Class<T>): T = AppStart.start(Intent(app, cls)).get() as T

    /**
     * Returns a lambda so the topmost DialogFragment is looked up at tap time, after the dialog
     * has been shown.
     */
    private fun dialog(a: FragmentActivity) = { (a.supportFragmentManager.fragments.last { it is DialogFragment }).requireView() }

    @Test
    fun appLanguageRestartsIntoMainInItAndSubtitleLanguageIsKept() {
        setUp()
        val settings = open(LanguageSettingActivity::class.java)
        AppStart.tap({ settings.window.decorView }, settings.getString(R.string.application_language))
        val choose = AppStart.start(AppStart.nextStarted()!!).get() as ChooseLanguageActivity
        AppStart.tap({ choose.window.decorView }, "Vietnamese")
        AppStart.tap({ choose.window.decorView }, choose.getString(R.string.save))
        // Confirming the change is what stores "vi" and starts the restart intent checked below.
        AppStart.tap(dialog(choose), choose.getString(R.string.btn_yes))
        assertEquals("vi", OnAppData.getDeviceLanguage())
        val restart = AppStart.nextStarted()!!
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart clears the task, and the language picker finishes.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(choose.isFinishing)
        val main = AppStart.start(restart).get()
        // The restarted Main's configuration uses the newly chosen language.
        assertEquals("vi", main.resources.configuration.locales[0].language)

        AppStart.tap({ settings.window.decorView }, settings.getString(R.string.default_subtitles))
        val subs = AppStart.start(AppStart.nextStarted()!!).get() as ChooseLanguageActivity
        // The UI is now in Vietnamese, so the row to tap is Hindi's name as Vietnamese displays
        // it, computed with Locale instead of written out.
        AppStart.tap({ subs.window.decorView }, java.util.Locale("hi").getDisplayLanguage(java.util.Locale("vi")))
        AppStart.tap({ subs.window.decorView }, subs.getString(R.string.done))
        // The stored value is the language code, not the displayed name.
        assertEquals("hi", PreferencesRepository(app).subtitleLanguage)
        assertTrue(subs.isFinishing)
    }

    @Test
    fun appSettingsToggleAutoUnlockClearCacheOpenNotificationsAndDeleteAccount() {
        // Signed in through the SDK before Main, so the splash has a session to sync.
        runBlocking { setUpOnAppData(app, backend); OnAppData.aaService.login("alice-id-token", true) }
        AppStart.toMain(backend) // the splash syncs the signed-in state
        val s = open(AppSettingActivity::class.java)
        val root = { s.window.decorView }
        val prefs = PreferencesRepository(app)
        val before = prefs.autoUnlockEnabled
        s.findViewById<io.obvibex.onlala.presentation.widgets.AppSwitch>(R.id.oasAutoUnlock).viewClickable.performClick()
        // Compared with the value read before the tap, so the check holds whichever way the toggle
        // starts.
        idleUntil(what = "auto-unlock stored") { prefs.autoUnlockEnabled != before }

        // Puts a file in the player's cache directory so clearing the cache has something whose
        // removal can be observed.
        val cached = File(File(s.cacheDir, io.obvibex.player.OnMediaPlayer.config.cacheDirectory).apply { mkdirs() }, "seg.ts").apply { writeText("x") }
        AppStart.tap(root, s.getString(R.string.clear_cache))
        AppStart.tap(dialog(s), s.getString(R.string.delete_capitalize))
        idleUntil(what = "cache cleared") { !cached.exists() }

        // Drains intents recorded earlier so the next nextStarted() returns the notifications
        // screen.
        while (AppStart.nextStarted() != null) Unit
        AppStart.tap(root, s.getString(R.string.notifications_setting))
        val notifications = AppStart.start(AppStart.nextStarted()!!).get() as NotificationSettingActivity
        val switch = notifications.findViewById<io.obvibex.onlala.presentation.widgets.AppSwitch>(R.id.oasNotification)
        val wasOn = prefs.notificationEnabled
        // The switch must first mirror the stored preference before it is toggled.
        assertEquals(wasOn, switch.isChecked)
        switch.viewClickable.performClick()
        // Both the stored preference and the switch must flip.
        idleUntil(what = "notification choice stored") { prefs.notificationEnabled != wasOn && switch.isChecked != wasOn }

        AppStart.tap(root, s.getString(R.string.delete_account))
        AppStart.tap(dialog(s), s.getString(R.string.delete_capitalize))
        // Signed in through the SDK only (no OnID session), OnAuth's sign-out fails and the app takes
        // its restart branch; either way the account is gone and the screen closes.
        idleUntil(what = "account deleted and screen closed") { "user-alice" !in backend.store.users && s.isFinishing }
    }

    @Test
    fun feedbackRowsReachMailDialerZaloAndRatingAboutShowsVersion() {
        setUp()
        val f = open(FeedbackActivity::class.java)
        val root = { f.window.decorView }
        AppStart.tap(root, "help@example.com")
        assertEquals(Intent.ACTION_SENDTO, AppStart.nextStarted()!!.action)
        AppStart.tap(root, "19001234")
        // The phone row dials the configured number.
        assertEquals("tel:19001234", AppStart.nextStarted()!!.dataString)
        AppStart.tap(root, f.getString(R.string.zalo_oa))
        // The chat row builds its link from a string resource formatted with the configured id.
        assertEquals(f.getString(R.string.seller_zalo_contact, "123456"), AppStart.nextStarted()!!.dataString)
        AppStart.tap(root, f.getString(io.obvibex.onlala.presentation.profile.ProfileAction.RateApp.titleRes))
        // The rating row shows its sheet as a fragment found by its tag; it starts no activity.
        idleUntil(what = "rating sheet") { f.supportFragmentManager.findFragmentByTag(
            io.obvibex.onlala.presentation.profile.section.feedback.rating.AppRatingFragment.TAG) != null }

        val about = open(AboutAppActivity::class.java)
        // The about screen shows the version through the text_version_app format string.
        assertTrue(AppStart.shows(about.window.decorView, about.getString(R.string.text_version_app, "1.4.2")))
    }
    @Test
    fun configuredUrlOpensTheWebViewWhichClosesOnItsRedirectOtherLinksGoToTheBrowser() {
        setUp()
        val from = open(AboutAppActivity::class.java)
        // A URL not listed in remote config leaves the app through an ACTION_VIEW intent.
        from.openBrowser("https://elsewhere.example/page")
        assertEquals(Intent.ACTION_VIEW, AppStart.nextStarted()!!.action)

        from.openBrowser("https://games.example/spin")
        // A configured URL instead opens WebViewActivity.
        val web = AppStart.start(AppStart.nextStarted()!!).get() as io.obvibex.onlala.presentation.webview.WebViewActivity
        val view = web.binding.webview
        // The web view loads the configured URL with fromMobileApp=true appended.
        assertEquals("https://games.example/spin?fromMobileApp=true", view.url)
        val client = org.robolectric.Shadows.shadowOf(view).webViewClient
        // A mailto link inside the web view is intercepted and handed on as an intent instead of
        // loading in the page.
        assertTrue(client.shouldOverrideUrlLoading(view, request("mailto:help@example.com")))
        assertEquals("mailto:help@example.com", AppStart.nextStarted()!!.dataString)

        // The loaded URL adds a query parameter beyond the configured redirect, and the screen
        // still closes once loading completes.
        view.loadUrl("https://games.example/close?status=ok&from=game")
        // Reporting progress 100 is what lets the screen compare the loaded URL against the
        // redirect.
        org.robolectric.Shadows.shadowOf(view).webChromeClient.onProgressChanged(view, 100)
        assertTrue(web.isFinishing)
    }

    /**
     * A minimal main-frame GET made by a user gesture; only the URL changes between calls.
     */
    private fun request(url: String) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
