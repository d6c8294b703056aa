package io.obvibex.onlala.domain

import com.obvibex.io.onappdata.StandInTest
import io.obvibex.onlala.Hilt_MainApplication
import org.junit.Before
import stubs.backend.remoteConfigUrl

/**
 * App-layer tests: the stand-in backend as in the SDK tests, and the app's classes taken from
 * MainApplication's Hilt component as the app gets them (its bindings are private: reflection).
 */
abstract class AppLayerTest : StandInTest() {
    @Before
    fun pointAppAtBackend() {
        System.setProperty("onlala.remoteConfigUrl", backend.remoteConfigUrl())
    }

    private val component: Any get() = (app as Hilt_MainApplication).generatedComponent()

    /** A singleton's Provider field (e.g. "inAppPurchaseUseCase") or an unscoped binding method. */
    @Suppress("UNCHECKED_CAST")
    fun <T> inject(name: String): T {
        val c = component
        val field = c.javaClass.declaredFields.firstOrNull { it.name == "${name}Provider" }
        if (field != null) return (field.apply { isAccessible = true }.get(c) as javax.inject.Provider<*>).get() as T
        return c.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(c) as T
    }
}
