package io.obvibex.bindings

import io.obvibex.onlala.presentation.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppBindingsTest {
    @Test
    fun everyBindingInflatesFromItsLayout() {
        // A Hilt activity hosts the fragments that layouts name in their FragmentContainerViews.
        val host = Robolectric.buildActivity(BaseActivity::class.java).create().get()
        assertEquals("", inflateBindings("onlala", host).joinToString("\n"))
    }
}
