/*
 * Callback that receives the tapped sheet action just before the sheet dismisses.
 */
package io.obvibex.on_user_profile.widgets

interface PickerActionListener {
    fun onActionClick(action: PickerAction)
}
