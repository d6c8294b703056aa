/*
 * Renders one policy row: bind sets the start icon and title from the item's resources beside a
 * fixed end arrow, and a throttled row tap goes to the optional callback.
 */
package io.obvibex.onlala.presentation.profile.section.policy

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemPolicySessionBinding
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.setThrottleClickListener

class PolicyViewHolder(
    parent: ViewGroup, private val onPolicyCallback: ((PolicyItem) -> Unit)?
) : BaseViewHolder(parent, R.layout.item_policy_session), BindDataViewHolder<PolicyItem> {

    private val binding by lazy { ItemPolicySessionBinding.bind(itemView) }

    override fun bind(data: PolicyItem, oldData: PolicyItem?) {
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            data.iconRes, 0, R.drawable.ic_arrow_next, 0
        )
        binding.tvTitle.text = getString(data.titleRes)
        // The listener is replaced on each bind so a tap reports the latest item; a null callback
        // makes taps do nothing.
        binding.root.setThrottleClickListener {
            onPolicyCallback?.invoke(data)
        }
    }
}
