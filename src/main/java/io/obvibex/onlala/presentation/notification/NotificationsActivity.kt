/*
 * Shows the inbox notifications in a list and handles taps on them. safeOnCreate sets up the views
 * and creates the adapter. A tap marks the message as read through the view model, reports the
 * click to CleverTap, and then either opens an in-app screen or opens the action URL in a browser.
 * collectFlows watches two view model flows. The list state switches between the error view and
 * the list. The full inbox list is reported to CleverTap as viewed, one message at a time.
 */
package io.obvibex.onlala.presentation.notification

import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.clevertap.android.sdk.CleverTapAPI
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityNotificationsBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.NotificationData
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.models.error
import io.obvibex.onlala.extensions.openBrowser
import io.obvibex.onlala.extensions.setThrottleClickListener
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class NotificationsActivity : Hilt_NotificationsActivity() {
    private val binding: ActivityNotificationsBinding by lazy {
        ActivityNotificationsBinding.inflate(layoutInflater)
    }

    private val viewModel: NotificationsViewModel by viewModels()

    /**
     * The instance is fetched lazily and may be null, so every CleverTap event call uses ?. and is
     * skipped when no default instance exists.
     */
    private val cleverTapInstance: CleverTapAPI? by lazy { CleverTapAPI.getDefaultInstance(this) }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        binding.topBar.btnBack.setThrottleClickListener { finish() }
        binding.topBar.tvTitle.setText(R.string.announcement)
        binding.rcvNotifications.layoutManager = LinearLayoutManager(this)
        binding.rcvNotifications.adapter = NotificationsAdapter { notification ->
            viewModel.markNotificationAsRead(notification)
            cleverTapInstance?.pushInboxNotificationClickedEvent(notification.id)

            // A null actionUrl, or a URL that is neither a network URL nor starts with the app
            // schema string, does nothing; for example, a mailto: link is ignored.
            notification.actionUrl?.let { url ->
                val isValidUrl =
                    URLUtil.isNetworkUrl(url) || url.startsWith(getString(R.string.app_schema))
                if (isValidUrl) {
                    val uri = Uri.parse(url)
                    // A non-null result means the URI maps to an in-app destination; null means
                    // the link is opened in the browser instead.
                    val data = NotificationData.fromUri(uri)
                    if (data != null) {
                        data.goToDestinationScreen(this)
                    } else {
                        openBrowser(url)
                    }
                }
            }
        }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        viewModel.notifications.collectValue(scope) { state ->
            binding.errorView.isVisible = state is ApiData.Failed
            binding.rcvNotifications.isVisible = state is ApiData.Success

            state.data?.let { list ->
                (binding.rcvNotifications.adapter as? NotificationsAdapter)?.submitList(list)
            }

            state.error?.let { error -> binding.errorView.updateError(error) }
        }

        viewModel.allNotification.collectData(scope) { appNotifications ->
            appNotifications?.forEach { notification ->
                cleverTapInstance?.pushInboxNotificationViewedEvent(notification.id)
            }
        }
    }
}
