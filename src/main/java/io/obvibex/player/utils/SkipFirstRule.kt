/*
 * Rule that rejects orientations equal to the one given at construction until a different one
 * first arrives, then passes every later value; input that is not an orientation always fails.
 */
package io.obvibex.player.utils

import io.obvibex.player.model.ScreenOrientation

class SkipFirstRule(
    private val currentOrientation: ScreenOrientation,
) : OrientationChangeRule {
    private var hasChanged = false

    override fun isPassed(param: Any): Boolean {
        val newOrientation = param as? ScreenOrientation ?: return false
        return when {
            hasChanged -> true
            currentOrientation != newOrientation -> {
                hasChanged = true
                true
            }
            else -> false
        }
    }
}
