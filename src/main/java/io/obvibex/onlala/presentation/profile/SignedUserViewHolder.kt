/*
 * Shows the signed-in user's avatar and name in the shared sign-in layout, switched to its
 * show-more state. The lazy binding sets the visibilities once, on first access, since this holder
 * never changes them. bind then refreshes the listener, image and name on every call.
 */
package io.obvibex.onlala.presentation.profile

import android.view.View
import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemProfileSigninBinding
import io.obvibex.onlala.extensions.displayImage
import io.obvibex.onlala.extensions.setThrottleClickListener

class SignedUserViewHolder(
    parent: ViewGroup,
    private var callback: ((UserProfileAdapter.CallBackAction) -> Unit)? = null
) : BaseViewHolder(parent, R.layout.item_profile_signin) {

    private val binding by lazy {
        ItemProfileSigninBinding.bind(itemView).apply {
            btnLogin.visibility = View.GONE
            toolTip.root.visibility = View.GONE
            btnShowMore.visibility = View.VISIBLE
        }
    }

    fun bind(signedUser: ProfileItem.SignedUser) {
        val profile = signedUser.profile

        binding.root.setThrottleClickListener {
            callback?.invoke(UserProfileAdapter.CallBackAction.VIEW_PROFILE)
        }

        binding.ivProfile.displayImage(
            profile?.avatarUrl,
            R.drawable.ic_profile_placeholder,
            R.drawable.ic_profile_placeholder
        )
        // A null profile leaves the title empty.
        binding.tvTitle.text = profile?.userName() ?: ""
    }
}
