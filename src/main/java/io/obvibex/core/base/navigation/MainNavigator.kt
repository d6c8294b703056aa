/*
 * Navigation actions that a main screen host is expected to perform.
 */
package io.obvibex.core.base.navigation

interface MainNavigator {
    fun navigateToForYou()
    fun backToHome()
}
