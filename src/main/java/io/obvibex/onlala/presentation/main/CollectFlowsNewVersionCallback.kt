/*
 * Shows the activity's new-version popup when the received flag is true; false is ignored.
 */
package io.obvibex.onlala.presentation.main

class CollectFlowsNewVersionCallback(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            activity.showNewVersionPopup()
        }
    }
}
