package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.appendDeviceInfoHeaders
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
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.utilities.toJsonElement
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Loyalty service backed by the loyalty HTTP API
 */
class LoyaltyServiceImpl constructor(
    private val httpClient: CustomHttpClient
) : LoyaltyService {

    /**
     * A getter rather than a stored value, so the loyalty base address is read from config on
     * every request and any change to it applies to the next call.
     */
    private val baseUrl: String
        get() = config.loyalty + "/v1"

    /**
     * Setup Loyalty
     */
    override suspend fun setup(): Boolean {
        val apiRes = httpClient.makeRequest<ApiResponse<Boolean>?> {
            appendDeviceInfoHeaders()
            url("$baseUrl/loyalty/setup")
            method = HttpMethod.Get
        }
        // A null response, or one whose success flag is false, both come back as false, so callers
        // cannot tell a failed request from a refused setup.
        return apiRes?.success ?: false
    }
    /**
     * Get user's loyalty information
     */
    override suspend fun getUser(): UserLoyalty {
        val apiRes = httpClient.makeRequest<ApiResponse<UserLoyalty>?> {
            appendDeviceInfoHeaders()
            url("$baseUrl/loyalty/user")
            method = HttpMethod.Get
        }
        // When the response or its data is null, a default UserLoyalty is returned instead of an
        // error.
        return apiRes?.data ?: UserLoyalty()
    }

    /**
     * Update user's loyalty information
     */
    override suspend fun updateUser(enableNotification: Boolean): Boolean {
        val apiRes = httpClient.makeRequest<ApiResponse<Boolean>?> {
            url("$baseUrl/loyalty/user")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            appendDeviceInfoHeaders()
            setBody(
                mapOf(
                    "enableNotification" to enableNotification
                ).toJsonElement()
            )
        }
        return apiRes?.success ?: false
    }

    /**
     * Get a list of your check-in claim reward or configuration.
     */
    override suspend fun getListCheckInPoint(): List<CheckInClaimRule> {
        val apiRes = httpClient.makeRequest<ApiResponse<List<CheckInClaimRule>>?> {
            url("$baseUrl/check-in/point-rules")
            method = HttpMethod.Get
        }
        return apiRes?.data ?: listOf()
    }

    /**
     * Claim or confirm a check-in reward.
     * @param claimRequest Claim request
     */
    override suspend fun claimCheckInPoint(claimRequest: ClaimRequest): Boolean {
        val apiRes = httpClient.makeRequest<ApiResponse<Boolean>?> {
            url("$baseUrl/check-in/claim-point")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            appendDeviceInfoHeaders()
            setBody(claimRequest)
        }
        return apiRes?.success ?: false
    }

    /**
     * Get a list of missions.
     */
    override suspend fun getListMission(): List<Mission> {
        val apiRes = httpClient.makeRequest<ApiResponse<List<Mission>>?> {
            appendDeviceInfoHeaders()
            url("$baseUrl/missions")
            method = HttpMethod.Get
        }
        return apiRes?.data ?: listOf()
    }

    /**
     * Update the user's mission progress.
     * @param updateRequest Request body containing mission progress information
     */
    override suspend fun updateUserMissionProgress(updateRequest: UpdateUserMissionProgressRequest): Boolean {
        val apiRes = httpClient.makeRequest<ApiResponse<Boolean>?> {
            url("$baseUrl/missions/user-progress")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            appendDeviceInfoHeaders()
            setBody(updateRequest)
        }
        return apiRes?.success ?: false
    }

    /**
     * Claim or confirm a mission reward.
     * @param missionId mission id
     */
    override suspend fun claimMissionPoint(missionId: String): Boolean {
        val apiRes = httpClient.makeRequest<ApiResponse<Boolean>?> {
            // The mission id goes into the path as given. The body is empty and the claim is
            // carried by the PUT itself. GET on the same path shape is the by-type listing below.
            url("$baseUrl/missions/$missionId")
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            appendDeviceInfoHeaders()
        }
        return apiRes?.success ?: false
    }

    /**
     * Get the user's loyalty point history.
     * @param pageSize Number of items per page
     * @param action Action filter
     * @param sources List of transaction sources to filter by
     * @param pageContext Pagination context for getting next page
     */
    override suspend fun getListLoyaltyHistory(
        pageSize: Int,
        action: LoyaltyAction?,
        sources: List<LoyaltySource>?,
        pageContext: String?
    ): PagingResponse<LoyaltyHistory> {
        val apiRes = httpClient.makeRequest<ApiResponse<PagingResponse<LoyaltyHistory>>?> {
            appendDeviceInfoHeaders()
            // The query is built before url(...) sets the address. The address string has no query
            // of its own, and the parameters set here are meant to go out with it.
            url {
                // Paging is cursor based. pageContext from one page is passed back to get the
                // next, and it is left out for the first page.
                parameters.append("pageSize", pageSize.toString())
                // Enum constant names are sent as they are, so renaming a LoyaltyAction or
                // LoyaltySource constant changes what the API receives.
                action?.let { parameters.append("action", it.name) }
                // Each source adds its own "sources" entry. For example, two sources give
                // sources=A&sources=B. A null or empty list adds none, so there is no source
                // filter.
                sources?.forEach { parameters.append("sources", it.name) }
                pageContext?.let { parameters.append("pageContext", it) }
            }
            url("$baseUrl/loyalty/history")
            method = HttpMethod.Get
        }
        return apiRes?.data ?: PagingResponse()
    }

    
    /**
     * Burn points to reward.
     */
    override suspend fun burn(transaction: BurnTransactionRequest): Boolean {
        // Unlike most calls here, the response type is non-nullable, so there is no false
        // fallback. success is read directly from whatever makeRequest returns.
        val apiRes = httpClient.makeRequest<ApiResponse<Boolean>> {
            url("$baseUrl/transaction/burn")
            method = HttpMethod.Post
            appendDeviceInfoHeaders()
            setBody(transaction)
        }
        return apiRes.success
    }

    /**
     * Get a list of mini apps (games).
     * @param pageSize Number of items per page
     * @param pageContext Pagination context for getting next page
     */
    override suspend fun getMiniApps(
        pageSize: Int,
        pageContext: String?
    ): PagingResponse<MiniApp> {
        val apiRes = httpClient.makeRequest<ApiResponse<PagingResponse<MiniApp>>?> {
            url {
                parameters.append("pageSize", pageSize.toString())
                pageContext?.let { parameters.append("pageContext", it) }
            }
            url("$baseUrl/explore/games")
            method = HttpMethod.Get
        }
        return apiRes?.data ?: PagingResponse()
    }

    /**
     * Get the application's user loyalty configuration settings.
     */
    override suspend fun getConfiguration(key: LoyaltyConfigurationKey): LoyaltyConfiguration {
        val apiRes = httpClient.makeRequest<ApiResponse<LoyaltyConfiguration>?> {
            appendDeviceInfoHeaders()
            // The key's enum constant name is the last path segment, so renaming a
            // LoyaltyConfigurationKey constant changes the requested address.
            url("$baseUrl/configuration-settings/${key.name}")
            method = HttpMethod.Get
        }
        return apiRes?.data ?: LoyaltyConfiguration()
    }

    /**
     * Get the user's referral code.
     */
    override suspend fun getReferralCode(): String {
        val apiRes = httpClient.makeRequest<ApiResponse<String>?> {
            appendDeviceInfoHeaders()
            url("$baseUrl/referral/code")
            method = HttpMethod.Get
        }
        // An absent response or absent data yields an empty string, not null.
        return apiRes?.data ?: ""
    }

    /**
     * Apply referral code.
     * @param referralCode The referral code to apply
     */
    override suspend fun applyReferralCode(referralCode: String?): Boolean {
        // The response type is non-nullable here too, so success is read without a fallback. A
        // null referralCode is still sent as the "referralCode" field in the JSON body.
        val apiRes = httpClient.makeRequest<ApiResponse<Boolean>> {
            url("$baseUrl/referral/apply")
            method = HttpMethod.Post
            appendDeviceInfoHeaders()
            setBody(
                mapOf(
                    "referralCode" to referralCode
                ).toJsonElement()
            )
        }
        return apiRes.success
    }

    /**
     * Check if the user has already applied a referral code.
     */
    override suspend fun checkIfUserAppliedReferralCode(): Boolean {
        val apiRes = httpClient.makeRequest<ApiResponse<Boolean>?> {
            appendDeviceInfoHeaders()
            url("$baseUrl/referral/check-already-apply")
            method = HttpMethod.Get
        }
        // The answer is taken from data, not from success. A null response or null data counts as
        // not applied.
        return apiRes?.data ?: false
    }

    /**
     * Get the user's referral history.
     * @param pageSize Number of items per page
     * @param pageContext Pagination context for getting next page
     */
    override suspend fun getReferralList(
        pageSize: Int,
        pageContext: String?
    ): PagingResponse<ReferralHistory> {
        val apiRes = httpClient.makeRequest<ApiResponse<PagingResponse<ReferralHistory>>?> {
            url {
                parameters.append("pageSize", pageSize.toString())
                pageContext?.let { parameters.append("pageContext", it) }
            }
            appendDeviceInfoHeaders()
            url("$baseUrl/referral/history")
            method = HttpMethod.Get
        }
        return apiRes?.data ?: PagingResponse()
    }

    /**
     * Get a list of missions by type.
     * @param type Mission type
     */
    override suspend fun getListMissionByType(type: MissionType): List<Mission> {
        val apiRes = httpClient.makeRequest<ApiResponse<List<Mission>>?> {
            // The mission type's enum constant name becomes the path segment after /missions.
            url("$baseUrl/missions/${type.name}")
            method = HttpMethod.Get
        }
        return apiRes?.data ?: listOf()
    }
}
