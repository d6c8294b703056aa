/*
 * Holds the content and read state of one notification row, which NotificationViewHolder binds
 * into a list item.
 */
package io.obvibex.onlala.presentation.notification

data class AppNotification(
    val id: String,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val date: Long,
    val isRead: Boolean,
    val actionUrl: String?,
)
