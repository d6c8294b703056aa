/*
 * Shows the sign-in row for guests: the login button is shown, the show-more button is hidden, and
 * a tooltip at the top right carries the first-login reward message. Tapping the row reports
 * SIGN_IN through the callback passed to bind.
 */
package io.obvibex.onlala.presentation.profile

import android.view.View
import android.view.ViewGroup
import io.obvibex.core.extensions.ShapeToolTipPosition
import io.obvibex.core.extensions.bind
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemProfileSigninBinding
import io.obvibex.onlala.extensions.setThrottleClickListener

class SignInViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_profile_signin) {

    fun bind(signIn: ProfileItem.SignIn, callback: ((UserProfileAdapter.CallBackAction) -> Unit)?) {

        ItemProfileSigninBinding.bind(itemView).apply {
            btnLogin.visibility = View.VISIBLE
            btnShowMore.visibility = View.GONE
            root.setThrottleClickListener { callback?.invoke(UserProfileAdapter.CallBackAction.SIGN_IN) }
            // A null firstLoginPoint is formatted into the message as an empty string.
            toolTip.bind(
                root.context.getString(
                    R.string.promote_reward_login_message,
                    signIn.firstLoginPoint ?: "",
                ),
                ShapeToolTipPosition.TOP_RIGHT)

            toolTip.root.visibility = View.VISIBLE
        }
    }
}
