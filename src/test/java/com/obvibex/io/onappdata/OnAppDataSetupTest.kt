/*
 * Checks OnAppData.setup under Robolectric. When the config URL cannot be reached, setup returns
 * the default RemoteConfig passed in Config and makes it OnAppData.config. Parsing a RemoteConfig
 * from input that is not valid JSON throws.
 */
package com.obvibex.io.onappdata

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.obvibex.io.onappdata.configs.Config
import com.obvibex.io.onappdata.configs.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class OnAppDataSetupTest {

    @Test
    fun setupFallsBackToTheDefaultConfigWhenTheConfigUrlCannotBeReached() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        // A port that was just free: nothing listens there.
        val port = ServerSocket(0).use { it.localPort }
        val default = RemoteConfig(home = "http://127.0.0.1:$port/home", aaClientId = "client")

        val result = OnAppData.setup(app, Config("http://127.0.0.1:$port/config", default))

        // assertSame shows that the default object itself is returned, not a parsed copy.
        assertSame(default, result)
        assertEquals("http://127.0.0.1:$port/home", OnAppData.config.home)
        assertEquals("client", config.aaClientId)
        assertSame(app, OnAppData.context)
    }

    /**
     * expected = Exception::class lets any exception subtype pass.
     */
    @Test(expected = Exception::class)
    fun remoteConfigFromInvalidJsonThrows() {
        RemoteConfig.fromString("")
    }
}
