/*
 * Chooses whether navigation adds and hides fragments or replaces them.
 */
package io.obvibex.core.base.navigation

enum class FragmentNavStrategy {
    ADD, REPLACE
}
