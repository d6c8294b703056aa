/*
 * Wraps a LoyaltyService so that each call runs through runWithIo, and keeps two pieces of
 * observable state: a wallet snapshot and a cache of loyalty configurations. getUser refreshes the
 * wallet when the call succeeds and records the error when it fails. getConfiguration first
 * requires the app to be initialized, then merges the fetched configuration into the cache, which
 * firstLoginPoint maps to a point string. The other methods pass their arguments to the service
 * and return the wrapped result without touching either flow.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.MiniApp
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
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.services.LoyaltyService
import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.extensions.onlala.isAppInitialized
import io.obvibex.onlala.tracking.clevertap.CleverTagKey
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Because it is a singleton, every consumer injected from the same component observes the same
 * wallet and configuration flows.
 */
@Singleton
class RewardRepository @Inject constructor(
    private val loyaltyService: LoyaltyService,
) {
    /**
     * This starts as a default WalletDataHolder, and only getUser writes to it.
     */
    private val _wallet: MutableStateFlow<WalletDataHolder> = MutableStateFlow(
        WalletDataHolder(),
    )
    val wallet: StateFlow<WalletDataHolder> = _wallet.asStateFlow()

    /**
     * This starts empty, only getConfiguration writes to it, and that merge keeps at most one
     * entry per key.
     */
    private val _loyaltyConfigurations: MutableStateFlow<List<LoyaltyConfiguration>> =
        MutableStateFlow(emptyList())

    val loyaltyConfigurations: StateFlow<List<LoyaltyConfiguration>> =
        _loyaltyConfigurations.asStateFlow()

    // Falls back to the default point when the configuration is missing or blank.
    val firstLoginPoint: Flow<String> = loyaltyConfigurations.map { configurations ->
        val firstLoginConfiguration =
            configurations.find { it.key == LoyaltyConfigurationKey.FIRST_LOGIN_POINT.name }
        // For example, a value of "50" gives "50", a blank value gives "20" through ifBlank, a
        // null value gives "20" through the elvis operator, and a missing entry gives "20". The
        // flow emits again every time the cache changes.
        val defaultPoint = "20"
        if (firstLoginConfiguration != null) {
            firstLoginConfiguration.value?.ifBlank {
                defaultPoint
            } ?: defaultPoint
        } else {
            defaultPoint
        }
    }

    /**
     * On success this builds a fresh holder instead of copying the old state, so any field not
     * passed takes its constructor default. On failure it copies the current state, so the old
     * balances stay and only lastSyncError is set.
     */
    suspend fun getUser() = runWithIo {
        loyaltyService.getUser()
    }.onSuccess { user ->
        _wallet.update { state ->
            WalletDataHolder(
                coin = user.coinBalance,
                point = user.pointBalance,
                userWallet = user,
            )
        }

        // This runs only on success, after the wallet update, and sends the same balances that
        // were just stored.
        CleverTapGateway.pushProfile(
            additionalInfo = mapOf(
                CleverTagKey.REMAINING_POINT to user.pointBalance,
                CleverTagKey.REMAINING_COIN to user.coinBalance,
            ),
        )
    }.onFailure { error ->
        _wallet.update { state ->
            state.copy(lastSyncError = error)
        }
    }

    suspend fun getListCheckInPoint() = runWithIo {
        loyaltyService.getListCheckInPoint()
    }

    suspend fun getRewardHistories(
        pageSize: Int = 10,
        action: LoyaltyAction? = null,
        sources: List<LoyaltySource> = emptyList(),
        pageContext: String? = null,
    ) = runWithIo {
        loyaltyService.getListLoyaltyHistory(
            pageSize = pageSize,
            action = action,
            sources = sources,
            pageContext = pageContext,
        )
    }

    suspend fun setup() = runWithIo {
        loyaltyService.setup()
    }

    suspend fun getListMissions() = runWithIo {
        loyaltyService.getListMission()
    }

    suspend fun claimCheckInPoint(claimRequest: ClaimRequest) = runWithIo {
        loyaltyService.claimCheckInPoint(claimRequest)
    }

    suspend fun claimMissionPoint(missionId: String) = runWithIo {
        loyaltyService.claimMissionPoint(missionId)
    }

    suspend fun updateUser(enableNotification: Boolean) = runWithIo {
        loyaltyService.updateUser(enableNotification)
    }

    /**
     * pageContext has no default here, unlike the other paged calls, so callers must pass it even
     * when it is null.
     */
    suspend fun getMiniApps(
        pageSize: Int = 10,
        pageContext: String?,
    ) = runWithIo {
        loyaltyService.getMiniApps(pageSize, pageContext)
    }

    suspend fun updateUserMissionProcess(
        missionType: MissionType,
        properties: Map<String, String>? = null,
    ) = runWithIo {
        // The optional properties map is passed into the request unchanged, including when it is
        // null.
        loyaltyService.updateUserMissionProgress(
            UpdateUserMissionProgressRequest(
                missionType = missionType,
                properties = properties,
            ),
        )
    }

    suspend fun applyReferralCode(referralCode: String) = runWithIo {
        loyaltyService.applyReferralCode(referralCode)
    }

    suspend fun getConfiguration(key: LoyaltyConfigurationKey) = runWithIo {
        // The check throws inside the runWithIo block, so the service is never called before
        // initialization.
        val isReady = isAppInitialized()
        if (isReady.not()) {
            throw IllegalStateException("OnAppData not ready yet")
        }
        // A null configuration leaves the cache untouched. Because apply returns the receiver, the
        // fetched configuration, or null, is the block's result.
        loyaltyService.getConfiguration(key)?.apply {
            _loyaltyConfigurations.update {
                // This replaces any earlier entry for the same key, so firstLoginPoint reads the
                // latest fetched value.
                it.filterNot { configuration -> configuration.key == this.key } + this
            }

        }
    }

    /**
     * Unlike getListMissions, this asks the service only for missions of the given type.
     */
    suspend fun getListMissionByType(type: MissionType) = runWithIo {
        loyaltyService.getListMissionByType(type)
    }

    suspend fun getReferralCode() = runWithIo {
        loyaltyService.getReferralCode()
    }

    /**
     * Nothing is cached here, so every call goes to the service.
     */
    suspend fun checkIfUserAppliedReferralCode() = runWithIo {
        loyaltyService.checkIfUserAppliedReferralCode()
    }

    suspend fun getReferralList(
        pageSize: Int = 10,
        pageContext: String? = null,
    ) = runWithIo {
        // By default this asks for 10 referrals and passes a null pageContext to the service
        // unchanged.
        loyaltyService.getReferralList(pageSize, pageContext)
    }
}
