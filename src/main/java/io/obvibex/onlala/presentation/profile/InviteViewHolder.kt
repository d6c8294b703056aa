/*
 * Shows the invite-a-friend row, with the app name placed into the invite text; a tap reports
 * INVITATION through the optional callback.
 */
package io.obvibex.onlala.presentation.profile

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemInviteFriendBinding
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.setThrottleClickListener

class InviteViewHolder(
    parent: ViewGroup,
    private var callback: ((UserProfileAdapter.CallBackAction) -> Unit)? = null,
) : BaseViewHolder(parent, R.layout.item_invite_friend) {
    private val binding by lazy { ItemInviteFriendBinding.bind(itemView) }

    /**
     * Sets the text and listener on every call; when callback is null the tap does nothing.
     */
    fun bind() {
        binding.tvInviteFriend.text = resources.getString(
            R.string.invite_friend_to_earn_point,
            resources.getString(R.string.app_name)
        )
        binding.root.setThrottleClickListener {
            callback?.invoke(UserProfileAdapter.CallBackAction.INVITATION)
        }
    }
}
