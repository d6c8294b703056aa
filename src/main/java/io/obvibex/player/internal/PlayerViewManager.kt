/*
 * Tracks MediaPlayerViews through weak references so that starting one view pauses the others in
 * the same activity. onPlayCalled pauses each other view whose context resolves to the same
 * activity and sends its surface back. It then brings the playing view's surface to the front.
 */
package io.obvibex.player.internal

import io.obvibex.player.core.MediaPlayerView
import io.obvibex.player.extension.asActivity
import java.lang.ref.WeakReference

internal object PlayerViewManager {
    internal fun registerView(view: MediaPlayerView) {
        playerViews.add(WeakReference(view))
    }

    internal fun unregisterView(view: MediaPlayerView) {
        // Also prunes entries whose view has already been collected.
        playerViews.removeIf { it.get()?.let { it == view } ?: true }
    }

    internal fun onPlayCalled(view: MediaPlayerView) {
        view.context.asActivity().let { curActivity ->
            playerViews.forEach { viewRef ->
                viewRef.get()?.let { viewInList ->
                    if (viewInList != view && curActivity == viewInList.context.asActivity()) {
                        viewInList.pause()
                        viewInList.sendSurfaceBack()
                    }
                }
            }
        }
        view.bringSurfaceToFront()
    }

    private val playerViews = mutableListOf<WeakReference<MediaPlayerView>>()
}
