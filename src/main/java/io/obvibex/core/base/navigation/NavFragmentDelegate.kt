/*
 * Callbacks that FragmentNavigation calls on ADD-strategy fragments while hiding and reshowing
 * them.
 */
package io.obvibex.core.base.navigation

interface NavFragmentDelegate {
    fun isViewInitialized(): Boolean
    fun onHidden()
    fun onReOpened()
}
