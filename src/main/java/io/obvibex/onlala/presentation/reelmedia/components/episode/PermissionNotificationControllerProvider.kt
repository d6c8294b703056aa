/*
 * Builds a notification permission controller tied to the dialog's host activity, or returns null
 * when there is none.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import io.obvibex.core.extensions.asActivity
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import java.lang.ref.WeakReference

internal class PermissionNotificationControllerProvider(
    private val dialog: ReelSeriesEpisodeDialog
) : () -> PermissionNotificationController? {
    override fun invoke(): PermissionNotificationController? {
        // Detached dialog has no context, so no controller is made.
        val context = dialog.context ?: return null
        val activity = context.asActivity() ?: return null
        // The activity is held weakly, and the request callback does nothing.
        return PermissionNotificationController(
            WeakReference(activity),
            PermissionRequestNoOp
        )
    }
}
