/*
 * Receives taps from the action list: plain actions, login-gated actions, and a reload once a
 * login succeeds.
 */
package io.obvibex.onlala.presentation.widgets.dialog.action_bottom

interface ActionBottomCallback {
    fun commonAction(actionBottom: ActionBottom)
    fun interactionAction(actionBottom: ActionBottom)
    fun reloadAction()
}
