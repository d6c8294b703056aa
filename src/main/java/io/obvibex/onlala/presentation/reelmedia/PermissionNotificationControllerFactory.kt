/*
 * Builds a PermissionNotificationController for the activity behind the fragment's context, with
 * an empty permission-granted callback. It returns null when there is no context or asActivity
 * gives null.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.core.extensions.asActivity
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import java.lang.ref.WeakReference

class PermissionNotificationControllerFactory(private val fragment: ReelMediaFragment) :
    () -> PermissionNotificationController? {
    override fun invoke(): PermissionNotificationController? = fragment.context?.asActivity()
        ?.let { activity ->
            PermissionNotificationController(
                activityReference = WeakReference(activity),
                onNotificationPermissionGranted = {})
        }
}
