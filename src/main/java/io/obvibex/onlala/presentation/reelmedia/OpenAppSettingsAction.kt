/*
 * Opens the app settings screen through the fragment's context; when the fragment has no context,
 * the call does nothing.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.core.extensions.goToActivity
import io.obvibex.onlala.presentation.app_setting.AppSettingActivity

class OpenAppSettingsAction(val fragment: ReelMediaFragment) : () -> Unit {
    override fun invoke() {
        fragment.context?.goToActivity(AppSettingActivity::class)
    }
}
