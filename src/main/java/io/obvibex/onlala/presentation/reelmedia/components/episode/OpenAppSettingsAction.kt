/*
 * Opens the app settings screen from the dialog's context.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import io.obvibex.core.extensions.goToActivity
import io.obvibex.onlala.presentation.app_setting.AppSettingActivity

internal class OpenAppSettingsAction(
    private val dialog: ReelSeriesEpisodeDialog
) : () -> Unit {
    override fun invoke() {
        // Context is null while the dialog is detached, so nothing is opened then.
        dialog.context?.let { context ->
            context.goToActivity(AppSettingActivity::class)
        }
    }
}
