/*
 * Handles back presses: when the bottom navigation's selected item id is 0 it asks to confirm
 * exit, otherwise it selects id 0.
 */
package io.obvibex.onlala.presentation.main

import androidx.activity.OnBackPressedCallback

class HandleOnBackPressedCallback(
    private val activity: MainActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.binding.bottomNavMain.selectedItemId == 0) {
            activity.showDialogConfirmExit()
        } else {
            activity.binding.bottomNavMain.selectedItemId = 0
        }
    }
}
