/*
 * Inflates the bindings under player/core; inflateBindings turns the slash into a dot to find each
 * binding class.
 */
package io.obvibex.bindings

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerCoreBindingsTest {
    @Test
    fun everyBindingInflatesFromItsLayout() {
        assertEquals(emptyList<String>(), inflateBindings("player/core"))
    }
}
