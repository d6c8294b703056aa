/*
 * Models the closed set of row kinds a rewards list can show: loyalty balances, daily check-in
 * claim state, two data-free rows, and missions grouped by one category. Being sealed, a `when`
 * over these items can be exhaustive without an else branch.
 */
package io.obvibex.onlala.presentation.rewards

import com.obvibex.io.onappdata.model.loyalty.Mission
import com.obvibex.io.onappdata.model.loyalty.constant.MissionCategory

sealed class RewardsItem {

    data class RewardsUserLoyalty(
        val id: String,
        val userId: String?,
        val deviceId: String?,
        val timezone: String?,
        val coinBalance: Number,
        val pointBalance: Number
    ): RewardsItem()

    data class RewardsDailyCheckInClaim(
        val checkInClaim: List<CheckInClaimItem>,
        val checkedInDay: Long?,
        val lastCheckedInTime: Long?,
        val enableNotification: Boolean,
        val appNotification: Boolean,
        val timezone: String?
    ): RewardsItem()

    /**
     * Carry no fields, so one shared instance stands for each such row.
     */
    object PromoteCoin: RewardsItem()
    object RewardsExploration: RewardsItem()

    data class RewardsMission(
        val missionCategory: MissionCategory,
        val missions: List<Mission>
    ): RewardsItem()
}
