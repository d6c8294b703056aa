/*
 * Holds the notification setting as two state flows: the user's stored choice and the system
 * permission flag that the screen passes in. onResume refreshes both. updateSwitchState stores a
 * choice and reports it to tracking, and onSwitchNotification does the same and then registers or
 * unregisters notifications.
 */
package io.obvibex.onlala.presentation.app_setting.notification_setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.helper.OnAppNotificationManager
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationSettingViewModel @Inject constructor(
    private val preferences: PreferencesRepository,
    private val onAppNotificationManager: OnAppNotificationManager
) : ViewModel() {
    /**
     * Stays false until the first onResume supplies the permission flag.
     */
    private val _notificationEnable = MutableStateFlow(false)
    val notificationEnable: StateFlow<Boolean> = _notificationEnable.asStateFlow()

    private val _notificationSwitch = MutableStateFlow(false)
    val notificationSwitch: StateFlow<Boolean> = _notificationSwitch.asStateFlow()

    fun onResume(notificationPermission: Boolean) {
        _notificationSwitch.value = appNotification
        _notificationEnable.value = notificationPermission
    }

    /**
     * updateSwitchState runs first, so with isEnabled true the preference and switch become true
     * before registrationNotification is called.
     */
    fun onSwitchNotification(isEnabled: Boolean) {
        viewModelScope.launch {
            updateSwitchState(isEnabled)
            if (isEnabled) {
                onAppNotificationManager.registrationNotification()
            } else {
                onAppNotificationManager.unRegistrationNotification()
            }
        }
    }

    fun updateSwitchState(state: Boolean) {
        preferences.notificationEnabled = state
        _notificationSwitch.value = state
        // The profile is pushed only when a user profile is loaded. With none, the choice is still
        // stored and shown.
        CommonState.userProfile.value?.let {
            CleverTapGateway.pushProfile(profile = it, isPushEnable = state)
        }
    }

    private val appNotification: Boolean
        get() {
            return preferences.notificationEnabled
        }
}
