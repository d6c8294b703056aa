/*
 * Binds one AppNotification into an item_notification row: thumbnail, title, body and a relative
 * date. Read state shows by hiding the unread marker and dimming the title colour.
 */
package io.obvibex.onlala.presentation.notification

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemNotificationBinding
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.getTimeAgo

class NotificationViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_notification), BindDataViewHolder<AppNotification> {
    /**
     * The binding is created lazily, attaching to itemView once on the first bind call.
     */
    private val binding by lazy { ItemNotificationBinding.bind(itemView) }
    override fun bind(data: AppNotification, oldData: AppNotification?) {
        binding.ivThumbnail.displayAdaptiveImage(data.imageUrl, placeholderRes = R.drawable.image_placeholder_rounded)
        binding.tvTitle.text = data.title
        binding.tvBody.text = data.body
        binding.tvDate.text = data.date.getTimeAgo(context.resources)
        // Visibility and colour are both set on every bind, because a recycled row may still carry
        // the previous item's read state.
        binding.viewUnRead.isGone = data.isRead
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(
                context,
                if(data.isRead) R.color.silverChalice else R.color.white,
            )
        )
    }

}
