package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.configs.Config
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend
import stubs.backend.remoteConfigUrl
import java.net.URL

/** Starts the stand-in backend and points OnAppData at it; `login` signs in a seeded user. */
class StandInSession {
    val backend = StandInBackend().also { it.start() }

    suspend fun setup(login: String? = null): StandInSession {
        OnAppData.setup(RuntimeEnvironment.getApplication(), Config(backend.remoteConfigUrl()))
        login?.let { OnAppData.aaService.login(it) }
        return this
    }

    /** GET on the stand-in outside the SDK (dev hooks, the payment gateway page). */
    fun fetch(url: String): String = URL(if (url.startsWith("http")) url else backend.baseUrl + url).readText()

    /**
     * Signs out first: the SDK keeps its tokens across setups, and a token of this backend sent to
     * the next test's backend would be refused, config fetch included.
     */
    fun stop() {
        runBlocking { OnAppData.aaService.logout() }
        backend.stop()
    }
}

/** Runs the block and returns what it threw; fails when it returned normally. */
suspend fun thrownBy(block: suspend () -> Any?): Throwable {
    val result = try { block() } catch (t: Throwable) { return t }
    fail("expected an error, got $result")
    throw IllegalStateException()
}
