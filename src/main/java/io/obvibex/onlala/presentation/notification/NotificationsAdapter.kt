/*
 * A list adapter that matches items by id, makes one NotificationViewHolder per row and passes row
 * taps to the callback given in the constructor.
 */
package io.obvibex.onlala.presentation.notification

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.extensions.setThrottleClickListener

class NotificationsAdapter(private val onNotificationClicked: (AppNotification) -> Unit) :
    ListAdapter<AppNotification, NotificationViewHolder>(
        object : SimpleDiffUtilCallback<AppNotification>() {
            override fun areItemsTheSame(
                oldItem: AppNotification, newItem: AppNotification
            ): Boolean {
                // Only the id decides item identity; the content check comes from
                // SimpleDiffUtilCallback.
                return oldItem.id == newItem.id
            }
        },
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): NotificationViewHolder {
        return NotificationViewHolder(parent)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The listener is set again on each bind, so a recycled row reports the item it shows now,
        // not an earlier one.
        holder.itemView.setThrottleClickListener {
            onNotificationClicked(item)
        }
    }
}
