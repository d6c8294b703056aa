/*
 * Collects the dialog's flows only while it is at least STARTED, restarting collection on each
 * return.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ReelSeriesEpisodeDialog.observeFlows(){
    // Suspends until the lifecycle is destroyed; collection is cancelled whenever the dialog drops
    // below STARTED.
    repeatOnLifecycle(Lifecycle.State.STARTED){
        collectFlows(this)
    }
}
