/*
 * Row types for the referral screen list; data classes carry per-row values, while object rows
 * hold no data and equal only themselves.
 */
package io.obvibex.onlala.presentation.referral

import com.obvibex.io.onappdata.model.loyalty.ReferralHistory

sealed class ReferralItem {

    data class ReferralHeader(val point: Number) : ReferralItem()
    data class InviteFriends(val referralCode: String) : ReferralItem()
    object ReferralHistoryHeader : ReferralItem()
    data class ReferralHistoryItem(val referralHistory: ReferralHistory, val isLast: Boolean) : ReferralItem()
    object EmptyReferralHistoryList : ReferralItem()
    object ApplyReferralCode : ReferralItem()
    object BottomReferral : ReferralItem()
}
