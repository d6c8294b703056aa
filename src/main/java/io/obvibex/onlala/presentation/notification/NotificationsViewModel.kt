/*
 * Connects the CleverTap inbox to the notifications screen. The view model registers itself as the
 * inbox listener when created and removes itself when cleared. It reloads the list when the inbox
 * initializes, when its messages update, and after a message is marked as read. notifications
 * starts as Loading and becomes Success or Failed. allNotification gets the inbox contents at
 * startup, if any, so they can be tracked as viewed.
 */
package io.obvibex.onlala.presentation.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.clevertap.android.sdk.CTInboxListener
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job

class NotificationsViewModel @Inject constructor() : ViewModel(), CTInboxListener {
    private val _notifications: MutableStateFlow<ApiData<List<AppNotification>?>> =
        MutableStateFlow(ApiData.Loading())

    /**
     * This is a flow of notifications that will be shown in the Notifications screen
     */
    val notifications = _notifications.asStateFlow()
    private val _allNotification = mutableStateFlow<List<AppNotification>?>()

    /**
     * This is a flow of all inbox notifications, used to track them as viewed
     */
    val allNotification = _allNotification.asStateFlow()

    init {
        // The displayed list is not loaded here; it first arrives through inboxDidInitialize.
        CleverTapGateway.initializeInbox(this)

        launchInDefault(viewModelScope) {
            // An empty inbox leaves the flow unset, so no viewed events are sent.
            CleverTapGateway.getAllAppNotifications().takeIf { it.isNotEmpty() }?.let {
                _allNotification.postValueOnce(it)
            }
        }
    }

    fun markNotificationAsRead(notification: AppNotification) {
        CleverTapGateway.markReadMessage(notification.id)
        loadNotifications()
    }

    /**
     * An empty inbox is reported as Failed(EMPTY_NOTIFICATION), not as an empty Success, so with 0
     * messages the screen shows the error view.
     */
    private fun loadNotifications() = launchInDefault(viewModelScope) {
        CleverTapGateway.getAllAppNotifications().takeIf { it.isNotEmpty() }?.let {
            _notifications.value = ApiData.Success(it)
        } ?: run {
            _notifications.value = ApiData.Failed(AppErrors.EMPTY_NOTIFICATION)
        }
    }

    override fun onCleared() {
        // Removes the listener registered in init.
        CleverTapGateway.initializeInbox(null)
        super.onCleared()
    }

    // region CTInboxListener implementation

    override fun inboxDidInitialize() {
        loadNotifications()
    }

    override fun inboxMessagesDidUpdate() {
        loadNotifications()
    }

    // endregion
}
