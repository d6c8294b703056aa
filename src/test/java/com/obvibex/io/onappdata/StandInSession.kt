package com.obvibex.io.onappdata

import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend
import java.net.URL

/** Starts the stand-in backend and points OnAppData at it; `login` signs in a seeded user. */
class StandInSession {
    val backend = StandInBackend().also { it.start() }

    suspend fun setup(login: String? = null): StandInSession {
        setUpOnAppData(RuntimeEnvironment.getApplication(), backend)
        login?.let { OnAppData.aaService.login(it) }
        return this
    }

    /** GET on the stand-in outside the SDK (dev hooks, the payment gateway page). */
    fun fetch(url: String): String = URL(if (url.startsWith("http")) url else backend.baseUrl + url).readText()

    fun stop() {
        backend.stop()
    }
}

/** Runs the block and returns what it threw; fails when it returned normally. */
suspend fun thrownBy(block: suspend () -> Any?): Throwable {
    val result = try { block() } catch (t: Throwable) { return t }
    fail("expected an error, got $result")
    throw IllegalStateException()
}
