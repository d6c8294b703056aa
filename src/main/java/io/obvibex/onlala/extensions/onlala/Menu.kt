/*
 * Treats a menu as full-screen only for the shopping landing page or home shopping action types.
 */
package io.obvibex.onlala.extensions.onlala

import com.obvibex.io.onappdata.model.Menu
import com.obvibex.io.onappdata.model.constant.ActionType

fun Menu.isFullScreenMenu(): Boolean {
    return actionType == ActionType.SHOPPING_LANDING_PAGE || actionType == ActionType.HOME_SHOPPING
}
