/*
 * Tells list diffing when an old and a new RewardsItem occupy the same row.
 */
package io.obvibex.onlala.presentation.rewards.adapter

import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.presentation.rewards.RewardsItem

internal class RewardsDiffCallback : SimpleDiffUtilCallback<RewardsItem>() {
    /**
     * Identity is decided only by subtype, so two items of one kind, such as two RewardsMission
     * entries, always count as the same row whatever their contents.
     */
    override fun areItemsTheSame(oldItem: RewardsItem, newItem: RewardsItem): Boolean =
        when (newItem) {
            is RewardsItem.RewardsUserLoyalty -> oldItem is RewardsItem.RewardsUserLoyalty
            is RewardsItem.RewardsDailyCheckInClaim -> oldItem is RewardsItem.RewardsDailyCheckInClaim
            is RewardsItem.RewardsExploration -> oldItem is RewardsItem.RewardsExploration
            is RewardsItem.RewardsMission -> oldItem is RewardsItem.RewardsMission
            is RewardsItem.PromoteCoin -> oldItem is RewardsItem.PromoteCoin
        }
}
