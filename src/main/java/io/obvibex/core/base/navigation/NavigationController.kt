/*
 * Exposes the FragmentNavigation instance owned by a navigation host.
 */
package io.obvibex.core.base.navigation

interface NavigationController {
    val navigator: FragmentNavigation
}
