/*
 * Passes each received menu list unchanged to the activity to bind its bottom navigation menus.
 */
package io.obvibex.onlala.presentation.main

import com.obvibex.io.onappdata.model.Menu

class CollectFlowsMenusCallback(
    private val activity: MainActivity
) : (List<Menu>) -> Unit {
    override fun invoke(menus: List<Menu>) {
        activity.bindBottomNavMenus(menus)
    }
}
