/*
 * Receives the mini app a user tapped in the wide list.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app_wide

import com.obvibex.io.onappdata.model.MiniApp

internal interface MiniAppCallback {
    fun onItemClick(miniApp: MiniApp)
}
