/*
 * Adapts PolicyItem lists for the policy screen, and gives every row the same click callback.
 */
package io.obvibex.onlala.presentation.profile.section.policy

import android.view.ViewGroup
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

class PolicyAdapter(private val callback: (type: PolicyItem) -> Unit) :
    BaseListAdapter<PolicyItem, BaseViewHolder>(SimpleDiffUtilCallback()) {
    /**
     * The viewType is ignored, so all rows use PolicyViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = PolicyViewHolder(parent, callback)
}
