/*
 * While the lifecycle is at least CREATED, collects changes to the shared current-fragment id.
 * When another fragment becomes current, the adapter stops; when this fragment does, the adapter
 * prepares around its playing item.
 */
package io.obvibex.onlala.presentation.reelmedia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.obvibex.core.extensions.collectChanged

internal suspend fun ReelMediaFragment.observeCurrentFragment() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        ReelMediaFragment.currentFragment.collectChanged(this) {
            if (it != fragmentId)
                reelAdapter.stop()
            else reelAdapter.prepareAround()
        }
    }
}
