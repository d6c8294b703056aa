/*
 * Follows the view model's current tab index and shows each non-negative index on the activity.
 */
package io.obvibex.onlala.presentation.main

import io.obvibex.core.extensions.collectValue

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

suspend fun CoroutineScope.collectCurrentTab(activity: MainActivity) {
    activity.viewModel.currentTab.collectValue(this) {
        Timber.d("collectValue currentTab = $it ")
        // A value such as -1 is only logged.
        if (it >= 0) {
            activity.showTabAt(it)
        }
    }
}
