/*
 * Maps each sealed RewardsItem subtype to an integer view type and builds the matching holder,
 * passing the shared listeners to the holders that take them. getItemViewType and
 * onCreateViewHolder must stay in step through the companion constants, and RewardsDiffCallback
 * decides which rows persist across list updates.
 */
package io.obvibex.onlala.presentation.rewards.adapter

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.presentation.rewards.RewardsItem
import io.obvibex.onlala.presentation.rewards.RewardsListeners
import io.obvibex.onlala.presentation.rewards.view_holder.DailyCheckInClaimViewHolder
import io.obvibex.onlala.presentation.rewards.view_holder.ExplorationViewHolder
import io.obvibex.onlala.presentation.rewards.view_holder.LayoutPromoteCoinViewHolder
import io.obvibex.onlala.presentation.rewards.view_holder.MissionViewHolder
import io.obvibex.onlala.presentation.rewards.view_holder.UserLoyaltyViewHolder

class RewardsAdapter(
    private val onListeners: RewardsListeners
) : BaseListAdapter<RewardsItem, BaseViewHolder>(RewardsDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // As a when over a sealed type with no else branch, it must gain a case for any new
        // RewardsItem subtype.
        return when (getItem(position)) {
            is RewardsItem.RewardsUserLoyalty -> VIEW_TYPE_USER_LOYALTY
            is RewardsItem.RewardsDailyCheckInClaim -> VIEW_TYPE_DAILY_CHECK_IN_CLAIM
            is RewardsItem.RewardsExploration -> VIEW_TYPE_EXPLORATION
            is RewardsItem.RewardsMission -> VIEW_TYPE_MISSION
            is RewardsItem.PromoteCoin -> VIEW_TYPE_PROMOTE_COIN
        }
    }

    /**
     * An unmatched viewType falls back to a plain holder over the vertical loading layout, with no
     * listeners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            VIEW_TYPE_USER_LOYALTY -> UserLoyaltyViewHolder(parent, onListeners)
            VIEW_TYPE_DAILY_CHECK_IN_CLAIM -> DailyCheckInClaimViewHolder(parent, onListeners)
            VIEW_TYPE_EXPLORATION -> ExplorationViewHolder(parent)
            VIEW_TYPE_MISSION -> MissionViewHolder(parent, onListeners)
            VIEW_TYPE_PROMOTE_COIN -> LayoutPromoteCoinViewHolder(parent)
            else -> BaseViewHolder(parent, R.layout.item_loading_vertical)
        }

    /**
     * These values only identify view types between the two overrides. They must stay distinct,
     * but their numbers carry no other meaning.
     */
    companion object {
        private const val VIEW_TYPE_USER_LOYALTY = 1
        private const val VIEW_TYPE_DAILY_CHECK_IN_CLAIM = 2
        private const val VIEW_TYPE_MISSION = 3
        private const val VIEW_TYPE_EXPLORATION = 4
        private const val VIEW_TYPE_PROMOTE_COIN = 5
    }
}
