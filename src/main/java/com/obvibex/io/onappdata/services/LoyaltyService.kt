/*
 * Declares the suspend calls for loyalty features: referral codes and lists, point history, user
 * loyalty data, missions, check-in claims, point burning, setup, notification settings and mini
 * app listing. Each method is annotated to throw ONError or CancellationException, so callers must
 * handle those as well as the returned value. In getListLoyaltyHistory, action has no default
 * while the parameters around it do, so callers pass it by position or by name. Its sources
 * parameter is nullable and defaults to an empty list.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.MiniApp
import com.obvibex.io.onappdata.model.loyalty.BurnTransactionRequest
import com.obvibex.io.onappdata.model.loyalty.CheckInClaimRule
import com.obvibex.io.onappdata.model.loyalty.ClaimRequest
import com.obvibex.io.onappdata.model.loyalty.LoyaltyConfiguration
import com.obvibex.io.onappdata.model.loyalty.LoyaltyHistory
import com.obvibex.io.onappdata.model.loyalty.Mission
import com.obvibex.io.onappdata.model.loyalty.ReferralHistory
import com.obvibex.io.onappdata.model.loyalty.UpdateUserMissionProgressRequest
import com.obvibex.io.onappdata.model.loyalty.UserLoyalty
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyAction
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyConfigurationKey
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltySource
import com.obvibex.io.onappdata.model.loyalty.constant.MissionType
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.response.PagingResponse
import kotlin.coroutines.cancellation.CancellationException

interface LoyaltyService {
    @Throws(ONError::class, CancellationException::class)
    suspend fun getReferralCode(): String

    /**
     * The result is nullable, so a key may yield no configuration.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getConfiguration(key: LoyaltyConfigurationKey): LoyaltyConfiguration?

    @Throws(ONError::class, CancellationException::class)
    suspend fun getListLoyaltyHistory(
        pageSize: Int = 10,
        action: LoyaltyAction?,
        sources: List<LoyaltySource>? = listOf(),
        pageContext: String? = null
    ): PagingResponse<LoyaltyHistory>

    @Throws(ONError::class, CancellationException::class)
    suspend fun getUser(): UserLoyalty

    /**
     * Pages default to 10 items with a null pageContext, the same defaults as getMiniApps.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getReferralList(
        pageSize: Int = 10,
        pageContext: String? = null
    ): PagingResponse<ReferralHistory>

    @Throws(ONError::class, CancellationException::class)
    suspend fun applyReferralCode(referralCode: String?): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun checkIfUserAppliedReferralCode(): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun burn(transaction: BurnTransactionRequest): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun getListMission(): List<Mission>

    /**
     * Filters missions by one MissionType; like getListMission, it returns a plain list without
     * paging.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getListMissionByType(type: MissionType): List<Mission>

    @Throws(ONError::class, CancellationException::class)
    suspend fun getListCheckInPoint(): List<CheckInClaimRule>

    /**
     * Claims by mission id alone, whereas claimCheckInPoint needs a whole ClaimRequest.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun claimMissionPoint(missionId: String): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun claimCheckInPoint(claimRequest: ClaimRequest): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun updateUserMissionProgress(updateRequest: UpdateUserMissionProgressRequest): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun setup(): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun updateUser(enableNotification: Boolean): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun getMiniApps(pageSize: Int = 10, pageContext: String? = null): PagingResponse<MiniApp>
}
