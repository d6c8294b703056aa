/*
 * Single-method predicate that decides whether an observed value may pass.
 */
package io.obvibex.player.utils

fun interface OrientationChangeRule {
    fun isPassed(param: Any): Boolean
}
