/*
 * Turns each ReferralItem subtype into its own row type so one list can hold the header, invite,
 * apply-code, history-header, empty-history and history rows. getItemViewType and
 * onCreateViewHolder share the integer codes 0–5, so both must change together. Only the invite
 * and apply-code holders receive the listeners. The history header and empty-history rows are
 * static layouts with no binding.
 */
package io.obvibex.onlala.presentation.referral

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

class ReferralAdapter(private val onListeners: ReferralListeners) :
    BaseListAdapter<ReferralItem, BaseViewHolder>(SimpleDiffUtilCallback()) {

    /**
     * Any unlisted subtype maps to -1, which onCreateViewHolder's else branch turns into the
     * bottom refer-friends layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ReferralItem.ReferralHeader -> 0
        is ReferralItem.InviteFriends -> 1
        is ReferralItem.ApplyReferralCode -> 2
        is ReferralItem.ReferralHistoryHeader -> 3
        is ReferralItem.EmptyReferralHistoryList -> 4
        is ReferralItem.ReferralHistoryItem -> 5
        else -> -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            0 -> ReferralHeaderViewHolder(parent)
            1 -> ReferralInviteFriendsViewHolder(parent, onListeners)
            2 -> ApplyReferralCodeViewHolder(parent, onListeners)
            // The history header and empty-history rows use a plain BaseViewHolder with only a
            // layout, so they bind no data.
            3 -> BaseViewHolder(parent, R.layout.item_referral_history_header)
            4 -> BaseViewHolder(parent, R.layout.item_referral_empty_history)
            5 -> ReferralHistoryItemViewHolder(parent)
            else -> BaseViewHolder(parent, R.layout.item_bottom_refer_friends)
        }
}
