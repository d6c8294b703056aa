/*
 * Applies incoming window insets to the main activity by padding its root view at the bottom.
 */
package io.obvibex.onlala.presentation.main

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

class BindBottomNavMenusInsetsCallback(
    private val activity: MainActivity
) : (WindowInsetsCompat, Insets) -> Unit {
    override fun invoke(insetsCompat: WindowInsetsCompat, insets: Insets) {
        // Left, top and right padding are always set to zero here.
        activity.binding.root.setPadding(0, 0, 0, insets.bottom)
    }
}
