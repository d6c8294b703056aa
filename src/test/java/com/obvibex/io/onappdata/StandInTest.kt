package com.obvibex.io.onappdata

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.obvibex.io.onappdata.configs.Config
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend
import stubs.backend.remoteConfigUrl
import java.net.HttpURLConnection
import java.net.URL

/**
 * Base of the SDK's tests: a fresh stand-in backend per test, OnAppData set up against it and
 * signed out (the SDK singletons outlive Robolectric's per-test app state).
 */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {
    lateinit var backend: StandInBackend
    lateinit var app: Application

    @Before
    fun startBackend() = runBlocking {
        backend = StandInBackend()
        backend.start()
        app = RuntimeEnvironment.getApplication()
        setUpOnAppData(app, backend)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** Signs in the way the app does after OnID: grant onid_token. */
    suspend fun signIn(idToken: String = ALICE) = OnAppData.aaService.login(idToken, true)!!

    /** Calls a /_dev hook and returns the body. */
    fun dev(pathAndQuery: String, method: String = "POST"): String {
        val c = URL(backend.baseUrl + pathAndQuery).openConnection() as HttpURLConnection
        c.requestMethod = method
        return c.inputStream.use { String(it.readBytes()) }
    }

    fun otp(target: String): String =
        Regex("\"code\":\"(\\d+)\"").find(dev("/_dev/otp?target=$target", "GET"))!!.groupValues[1]

    inline fun <reified E : Throwable> assertFails(block: () -> Unit): E {
        try {
            block()
        } catch (e: Throwable) {
            if (e is E) return e
            throw AssertionError("expected ${E::class.simpleName}, got $e", e)
        }
        throw AssertionError("expected ${E::class.simpleName}, nothing thrown")
    }

    companion object {
        const val ALICE = "alice-id-token"
        const val BOB = "bob-id-token"
    }
}

/**
 * Points OnAppData at the backend, signed out. Robolectric's default network has no INTERNET
 * capability, which the SDK checks on errors; and the shared Ktor client still holds the previous
 * test's bearer tokens, which the next backend would refuse.
 */
suspend fun setUpOnAppData(app: Application, backend: StandInBackend) {
    giveNetworkInternet(app)
    if (OnAppData.config.aa.isNotEmpty()) OnAppData.aaService.logout()
    OnAppData.setup(app, Config(backend.remoteConfigUrl()))
    OnAppData.aaService.logout()
}

/** Gives Robolectric's default network the INTERNET capability, which the SDK checks on errors. */
fun giveNetworkInternet(app: Application) {
    val cm = app.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}
